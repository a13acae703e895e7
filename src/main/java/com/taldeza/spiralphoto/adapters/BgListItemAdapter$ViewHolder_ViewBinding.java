package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.aw;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.taldeza.spiralphoto.R;

/**
 * Links the holder's three fields and the frame's click to views inside one inflated row. unbind
 * undoes this and may run only once.
 */
public class BgListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BgListItemAdapter.ViewHolder target;

  private View frameView;

  @aw
  public BgListItemAdapter$ViewHolder_ViewBinding(final BgListItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = f.b(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = f.a(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = f.c(view, R.id.frame, "field 'frame'", FrameLayout.class);
    // The frame view is kept here so that unbind can still remove its click listener after the
    // holder fields are set to null.
    frameView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.main = f.b(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @i
  public void unbind() {
    BgListItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;
    target.main = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
