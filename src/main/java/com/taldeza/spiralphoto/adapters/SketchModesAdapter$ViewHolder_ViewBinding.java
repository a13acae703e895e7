/*
 * Connects a SketchModesAdapter.ViewHolder to its inflated row. It finds four required child views
 * by id and stores them in the holder's fields. Clicks on the frame go to the holder's onClick
 * through a debouncing listener. unbind clears the fields and the listener and may run once; a
 * second call throws IllegalStateException.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class SketchModesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SketchModesAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View clickView;

  @UiThread
  public SketchModesAdapter$ViewHolder_ViewBinding(final SketchModesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, so the layout must contain every view
    // the holder needs.
    target.iv_overlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'iv_overlay'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    // frame is first fetched as a plain View so that one reference serves both as the typed field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    clickView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SketchModesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails the check above.
    this.target = null;

    target.iv_overlay = null;
    target.imageView = null;
    target.frame = null;
    target.main = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
