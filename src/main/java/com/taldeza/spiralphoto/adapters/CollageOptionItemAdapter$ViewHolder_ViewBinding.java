package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.aw;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.taldeza.spiralphoto.R;

/**
 * Links the holder's image and frame to the row's views and sends frame clicks to the holder's
 * onClick.
 */
public class CollageOptionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollageOptionItemAdapter.ViewHolder target;

  private View frameView;

  @aw
  public CollageOptionItemAdapter$ViewHolder_ViewBinding(
      final CollageOptionItemAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = f.b(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = f.a(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = f.c(view, R.id.frame, "field 'frame'", RelativeLayout.class);
    // This is kept so unbind can remove the listener after target.frame is set to null.
    frameView = view;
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
    CollageOptionItemAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. After that, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frame = null;

    frameView.setOnClickListener(null);
    frameView = null;
  }
}
