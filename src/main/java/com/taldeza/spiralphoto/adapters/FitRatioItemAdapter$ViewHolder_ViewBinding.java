/*
 * Connects a FitRatioItemAdapter.ViewHolder to the title, frame, icon and card views of its row.
 * Clicks on the frame pass through a debouncing listener to the holder's onClick. unbind clears
 * those four fields and the frame's listener, and it may run only once.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class FitRatioItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FitRatioItemAdapter.ViewHolder target;

  private View frameView;

  @UiThread
  public FitRatioItemAdapter$ViewHolder_ViewBinding(final FitRatioItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The title is looked up under R.id.image_view_image_select and must be a TextView in this
    // row; in the category row the same id is bound as an ImageView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // castView makes sure the frame is a RelativeLayout, which matches the type of the holder's
    // field.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitRatioItemAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a repeat call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.frame = null;
    target.icon = null;
    target.card = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
