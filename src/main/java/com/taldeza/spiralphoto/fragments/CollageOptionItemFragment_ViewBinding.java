package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.aw;
import androidx.annotation.i;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.f;

import com.taldeza.spiralphoto.R;

/**
 * Binds the list and progress views of CollageOptionItemFragment; unbind nulls both and throws if
 * called a second time.
 */
public class CollageOptionItemFragment_ViewBinding implements Unbinder {
  private CollageOptionItemFragment target;

  @aw
  public CollageOptionItemFragment_ViewBinding(CollageOptionItemFragment target, View source) {
    this.target = target;

    target.recyclerView = f.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = f.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @i
  public void unbind() {
    CollageOptionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the null check.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
