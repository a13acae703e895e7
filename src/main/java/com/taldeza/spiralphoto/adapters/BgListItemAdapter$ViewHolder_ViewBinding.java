/*
 * Wires a BgListItemAdapter.ViewHolder to its row. It looks up the image, frame and root views in
 * the inflated row, assigns them to the holder, and sends clicks on the frame to the holder's
 * onClick. unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class BgListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BgListItemAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View frameView;

  @UiThread
  public BgListItemAdapter$ViewHolder_ViewBinding(final BgListItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    // Throws if the row layout lacks this id, so every layout used with this holder must contain
    // it.
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    frameView = view;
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
    BgListItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;
    target.main = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
