/*
 * Wires a HomeFragment to its layout: five buttons all send their clicks to the fragment's
 * onClick. Two of them, iv_edit and iv_collage, are also stored in fragment fields. Each button is
 * kept in a private field so unbind can remove its listener. unbind clears all of these references
 * and throws if it is called again.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View editButton;

  private View collageButton;

  private View spiralButton;

  private View folderButton;

  private View privacyPolicyButton;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // For a view bound both as a field and as a click target, the view is looked up once. castView
    // then checks that it is an ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editButton = view;
    // The listener ignores clicks that arrive before its posted re-enable step has run, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collage, "field 'iv_collage' and method 'onClick'");
    target.iv_collage = Utils.castView(view, R.id.iv_collage, "field 'iv_collage'", ImageView.class);
    collageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three buttons are click targets only, so no cast is done and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.iv_spiral, "method 'onClick'");
    spiralButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_folder, "method 'onClick'");
    folderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_policy, "method 'onClick'");
    privacyPolicyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two field-bound views are cleared on the fragment. The other three are referenced
    // only by this class.
    target.iv_edit = null;
    target.iv_collage = null;

    editButton.setOnClickListener(null);
    editButton = null;
    collageButton.setOnClickListener(null);
    collageButton = null;
    spiralButton.setOnClickListener(null);
    spiralButton = null;
    folderButton.setOnClickListener(null);
    folderButton = null;
    privacyPolicyButton.setOnClickListener(null);
    privacyPolicyButton = null;
  }
}
