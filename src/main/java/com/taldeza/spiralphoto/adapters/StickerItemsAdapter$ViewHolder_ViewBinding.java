/*
 * Connects a StickerItemsAdapter.ViewHolder to its row: it finds the required image and frame
 * views by id and stores them in the holder. Clicks on the frame reach the holder's onClick
 * through a debouncing listener. unbind clears both fields and the listener, and a second call
 * throws IllegalStateException.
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

public class StickerItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerItemsAdapter.ViewHolder target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View clickView;

  @UiThread
  public StickerItemsAdapter$ViewHolder_ViewBinding(final StickerItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row lacks this id or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    clickView = view;
    // Repeat clicks that arrive before the main thread has handled the first one are dropped.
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
    StickerItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, any further unbind call fails the null check above.
    this.target = null;

    target.imageView = null;
    target.frame = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
