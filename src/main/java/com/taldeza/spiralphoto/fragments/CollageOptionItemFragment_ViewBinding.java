/*
 * Binds the RecyclerView and ProgressBar of a CollageOptionItemFragment layout by id, and unbind
 * clears both fields. A second unbind throws IllegalStateException.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class CollageOptionItemFragment_ViewBinding implements Unbinder {
  private CollageOptionItemFragment target;

  @UiThread
  public CollageOptionItemFragment_ViewBinding(CollageOptionItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageOptionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
