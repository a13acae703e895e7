/*
 * Binds a CollageOptionItemAdapter.ViewHolder to its row by looking up the image and the frame,
 * which is a RelativeLayout here, and sending frame clicks to the holder's onClick. unbind nulls
 * both fields and removes the listener, and may run only once.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class CollageOptionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollageOptionItemAdapter.ViewHolder target;

  private View frameView;

  @UiThread
  public CollageOptionItemAdapter$ViewHolder_ViewBinding(
      final CollageOptionItemAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    // Throws if the row layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    frameView = view;
    // Butter Knife's debouncing listener ignores clicks that follow the first one before the main
    // thread re-enables clicks, so a double tap reaches onClick once.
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
    CollageOptionItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
