package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.aw;

import butterknife.Unbinder;
import butterknife.a.f;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.google.android.material.tabs.TabLayout;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Binds the AdjustFrag views by resource id; each id and field pair must match the fragment
 * layout, and unbind clears every field set here.
 */
public final class AdjustFrag_ViewBinding implements Unbinder {
  private AdjustFrag target;

  @aw
  public AdjustFrag_ViewBinding(AdjustFrag target, View source) {
    this.target = target;

    target.flMain = f.a(source, R.id.flMain, "field 'flMain'");
    target.ivMain = f.b(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.bottomToolbar = f.a(source, R.id.bottomToolbar, "field 'bottomToolbar'");
    target.sbValue = f.b(source, R.id.sbValue, "field 'sbValue'", StartPointSeekBar.class);
    target.tabLayout = f.b(source, R.id.tlBottomLayout, "field 'tabLayout'", TabLayout.class);
    target.ivReset = f.b(source, R.id.ivReset, "field 'ivReset'", ImageView.class);
    target.seekBarsCont = f.a(source, R.id.seekBarsCont, "field 'seekBarsCont'");
    // The progressBar field is bound to the loading_indicator_view id, not to an id named after
    // the field.
    target.progressBar = f.b(source, R.id.loading_indicator_view, "field 'progressBar'", RelativeLayout.class);
    target.ivCompare = f.b(source, R.id.ivCompare, "field 'ivCompare'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdjustFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call fails at the null check instead of running
    // twice.
    this.target = null;

    target.flMain = null;
    target.ivMain = null;
    target.bottomToolbar = null;
    target.sbValue = null;
    target.tabLayout = null;
    target.ivReset = null;
    target.seekBarsCont = null;
    target.progressBar = null;
    target.ivCompare = null;
  }
}
