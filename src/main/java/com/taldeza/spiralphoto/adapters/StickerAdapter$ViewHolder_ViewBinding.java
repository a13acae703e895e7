/*
 * Connects a StickerAdapter.ViewHolder to its inflated row. It finds the image, frame and main
 * views by id and stores them in the holder. Clicks on the frame go to the holder's onClick
 * through a debouncing listener. unbind clears all three fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View clickView;

  @UiThread
  public StickerAdapter$ViewHolder_ViewBinding(final StickerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // The frame must be a RelativeLayout in this row layout, otherwise the cast check throws.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    clickView = view;
    // Repeat clicks that arrive before the main thread has handled the first one are ignored.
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
    StickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail the check above.
    this.target = null;

    target.imageView = null;
    target.frame = null;
    target.main = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
