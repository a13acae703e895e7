/*
 * Connects a FitCategoryItemAdapter.ViewHolder to the views of its row. The constructor finds the
 * image, title and frame views in the source row and stores them on the holder. Clicks on the
 * frame pass through a debouncing listener to the holder's onClick. unbind undoes this by clearing
 * the holder's view fields and removing the frame's click listener, and it may run only once per
 * binding.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class FitCategoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FitCategoryItemAdapter.ViewHolder target;

  private View frameView;

  @UiThread
  public FitCategoryItemAdapter$ViewHolder_ViewBinding(final FitCategoryItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type, so a broken layout fails when the holder is created rather than when
    // it is bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", ViewGroup.class);
    // The frame is also stored here so that unbind can remove its listener after the holder's
    // frame field has been cleared.
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FitCategoryItemAdapter.ViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_title = null;
    target.frame = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
