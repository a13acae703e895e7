/*
 * Image view that recolors its image through a color filter picked from a color state list for the
 * view's current drawable state. The list comes from the tint attribute or from
 * setColorFilter(ColorStateList), and drawableStateChanged reapplies it on each state change.
 */
package com.example.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldeza.spiralphoto.R;

public class TintableImageView extends ImageView {

  private ColorStateList tint;

  public TintableImageView(Context context) {
    super(context);
  }

  public TintableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(context, attrs, 0);
  }

  public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttributes(context, attrs, defStyleAttr);
  }

  private void applyTint() {
    // If no entry in the list matches the current state, the fallback color 0 is applied.
    setColorFilter(tint.getColorForState(getDrawableState(), 0));
  }

  private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.TintableImageView, defStyleAttr, 0);
    tint = a.getColorStateList(R.styleable.TintableImageView_tint);
    a.recycle();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Tint is null after the one-argument constructor, which reads no attributes; a list that is
    // not stateful never changes color, so it is not reapplied.
    if (tint != null && tint.isStateful()) {
      applyTint();
    }
  }

  public void setColorFilter(ColorStateList tint) {
    this.tint = tint;
    super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
  }
}
