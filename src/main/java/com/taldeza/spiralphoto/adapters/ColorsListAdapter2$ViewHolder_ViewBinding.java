package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.aw;
import androidx.annotation.i;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.taldeza.spiralphoto.R;

/**
 * Links the eight row views of the holder and sends clicks on cont to its onClick.
 */
public class ColorsListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ColorsListAdapter2.ViewHolder target;

  private View contView;

  @aw
  public ColorsListAdapter2$ViewHolder_ViewBinding(final ColorsListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.circularVIew = f.b(source, R.id.circularVIew, "field 'circularVIew'", ViewGroup.class);
    target.rectView = f.b(source, R.id.rectView, "field 'rectView'", FrameLayout.class);
    target.viewColor = f.a(source, R.id.viewColor, "field 'viewColor'");
    target.viewColorSelector = f.a(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    target.selector_view = f.a(source, R.id.selector_view, "field 'selector_view'");
    target.viewRectColor = f.b(source, R.id.viewRectColor, "field 'viewRectColor'", CardView.class);
    target.viewRectSelector = f.b(source, R.id.viewRectSelector, "field 'viewRectSelector'", CardView.class);
    view = f.a(source, R.id.cont, "field 'cont' and method 'onClick'");
    target.cont = view;
    // Kept apart from target.cont because unbind sets that field to null but still needs this view
    // to remove its listener.
    contView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @i
  public void unbind() {
    ColorsListAdapter2.ViewHolder target = this.target;
    // Only the first unbind succeeds. After that, target is null and this throws.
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
