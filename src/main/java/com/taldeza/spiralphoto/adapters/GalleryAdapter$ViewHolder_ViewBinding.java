/*
 * Connects a GalleryAdapter.ViewHolder to the image, title, container and overlay views of its
 * row. Taps on the container pass through a debouncing listener to onClick. Long presses go to
 * onLongClick, and its return value decides whether the press is consumed. unbind clears all four
 * fields and removes both listeners from the container, and it may run only once.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  private View contView;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(final GalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont', method 'onClick', and method 'onLongClick'");
    target.cont = view;
    contView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        // The holder's boolean is returned to the framework; true consumes the long press.
        return target.onLongClick(clickedView);
      }
    });
    // The overlay is kept as a plain View because the holder only changes its visibility.
    target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tittle = null;
    target.cont = null;
    target.viewAlpha = null;

    contView.setOnClickListener(null);
    // Both listeners are removed, because each one holds a reference to the holder.
    contView.setOnLongClickListener(null);
    contView = null;
  }
}
