/*
 * Binds five views of a FilterFragment layout by id into the fragment's fields and clears them on
 * unbind. unbind throws if it is called a second time.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

import org.wysaid.view.ImageGLSurfaceView;

public final class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, and that null is what makes a repeated unbind throw.
   */
  private FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class. For example,
    // ivMain must be an ImageGLSurfaceView and rvthumbView a RecyclerView.
    target.cont_category1 = Utils.findRequiredViewAsType(source, R.id.cont_category1, "field 'cont_category1'", ConstraintLayout.class);
    target.fl_collage = Utils.findRequiredViewAsType(source, R.id.fl_collage, "field 'fl_collage'", FrameLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.rvthumbView = Utils.findRequiredViewAsType(source, R.id.rvthumbView, "field 'rvthumbView'", RecyclerView.class);
    // progressBar is bound to the loading_indicator_view id, the same id AdjustFrag binds as its
    // progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_indicator_view, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cont_category1 = null;
    target.fl_collage = null;
    target.ivMain = null;
    target.rvthumbView = null;
    target.progressBar = null;
  }
}
