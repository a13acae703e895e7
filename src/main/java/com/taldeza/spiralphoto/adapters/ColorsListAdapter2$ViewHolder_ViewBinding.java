/*
 * Connects a ColorsListAdapter2.ViewHolder to its row views: the circular and rectangular swatch
 * containers, the color and selector views for each shape, and the cont view that receives clicks.
 * Every field is required, so a layout missing any of these ids throws during construction. unbind
 * clears all eight fields and the click listener, and throws if called a second time.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class ColorsListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ColorsListAdapter2.ViewHolder target;

  /**
   * Holds the clicked view separately, so unbind can still detach its listener after the target's
   * fields are nulled.
   */
  private View contView;

  @UiThread
  public ColorsListAdapter2$ViewHolder_ViewBinding(final ColorsListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.circularVIew = Utils.findRequiredViewAsType(source, R.id.circularVIew, "field 'circularVIew'", ViewGroup.class);
    target.rectView = Utils.findRequiredViewAsType(source, R.id.rectView, "field 'rectView'", FrameLayout.class);
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    target.selector_view = Utils.findRequiredView(source, R.id.selector_view, "field 'selector_view'");
    target.viewRectColor = Utils.findRequiredViewAsType(source, R.id.viewRectColor, "field 'viewRectColor'", CardView.class);
    target.viewRectSelector = Utils.findRequiredViewAsType(source, R.id.viewRectSelector, "field 'viewRectSelector'", CardView.class);
    // cont is kept as a plain View without a cast; the adapter uses it only for tags and clicks.
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = view;
    contView = view;
    // Clicks go through Butter Knife's debouncing listener, so a rapid second tap that arrives
    // before the first is handled does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorsListAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularVIew = null;
    target.rectView = null;
    target.viewColor = null;
    target.viewColorSelector = null;
    target.selector_view = null;
    target.viewRectColor = null;
    target.viewRectSelector = null;
    target.cont = null;

    contView.setOnClickListener(null);
    contView = null;
  }
}
