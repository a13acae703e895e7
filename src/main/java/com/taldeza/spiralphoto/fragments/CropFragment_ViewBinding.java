/*
 * Connects a CropFragment to its layout. Four views are stored in the fragment's fields, and
 * thirteen buttons each get a click listener that calls onClick$app_release with the tapped view.
 * Because every button shares that one handler, the fragment must tell them apart by the view it
 * receives. Each button is also kept in a private field here so that unbind can remove its
 * listener. unbind clears the fragment's fields and these references, and it may be called only
 * once.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;
import com.google.android.material.tabs.TabLayout;
import com.isseiaoki.simplecropview.CropImageView;

public final class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  /**
   * The button views are held only so unbind can detach their listeners, and these private fields
   * are not visible to the fragment.
   */
  private View doneButton;

  private View ratio11Button;

  private View ratio34Button;

  private View ratio43Button;

  private View ratio916Button;

  private View ratio169Button;

  private View ratio23Button;

  private View ratio32Button;

  private View freeRatioButton;

  private View rotateLeftButton;

  private View rotateRightButton;

  private View verticalFlipButton;

  private View horizontalFlipButton;

  @UiThread
  public CropFragment_ViewBinding(final CropFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted text is used in that error message.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropView'", CropImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mRootLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The tabLayout field is filled from the tlLayout id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tlLayout, "field 'tabLayout'", TabLayout.class);
    // One holder reused for each button looked up below. Each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onClick$app_release'");
    doneButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted to
    // the main thread, has run. A fast double tap on Done therefore reaches onClick$app_release
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    // The ratio buttons and the free button follow the same pattern. Nothing here sets a ratio:
    // the handler receives only the tapped view.
    view = Utils.findRequiredView(source, R.id.button1_1, "method 'onClick$app_release'");
    ratio11Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3_4, "method 'onClick$app_release'");
    ratio34Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4_3, "method 'onClick$app_release'");
    ratio43Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9_16, "method 'onClick$app_release'");
    ratio916Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button16_9, "method 'onClick$app_release'");
    ratio169Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2_3, "method 'onClick$app_release'");
    ratio23Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3_2, "method 'onClick$app_release'");
    ratio32Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFree, "method 'onClick$app_release'");
    freeRatioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRotateLeft, "method 'onClick$app_release'");
    rotateLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRotateRight, "method 'onClick$app_release'");
    rotateRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vflip, "method 'onClick$app_release'");
    verticalFlipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hflip, "method 'onClick$app_release'");
    horizontalFlipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CropFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    this.target = null;

    target.mCropView = null;
    target.mRootLayout = null;
    target.progressBar = null;
    target.tabLayout = null;

    // Each anonymous listener captures target, so removing it drops that reference before the
    // field itself is nulled.
    doneButton.setOnClickListener(null);
    doneButton = null;
    ratio11Button.setOnClickListener(null);
    ratio11Button = null;
    ratio34Button.setOnClickListener(null);
    ratio34Button = null;
    ratio43Button.setOnClickListener(null);
    ratio43Button = null;
    ratio916Button.setOnClickListener(null);
    ratio916Button = null;
    ratio169Button.setOnClickListener(null);
    ratio169Button = null;
    ratio23Button.setOnClickListener(null);
    ratio23Button = null;
    ratio32Button.setOnClickListener(null);
    ratio32Button = null;
    freeRatioButton.setOnClickListener(null);
    freeRatioButton = null;
    rotateLeftButton.setOnClickListener(null);
    rotateLeftButton = null;
    rotateRightButton.setOnClickListener(null);
    rotateRightButton = null;
    verticalFlipButton.setOnClickListener(null);
    verticalFlipButton = null;
    horizontalFlipButton.setOnClickListener(null);
    horizontalFlipButton = null;
  }
}
