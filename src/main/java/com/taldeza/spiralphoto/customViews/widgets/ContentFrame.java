package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to a rectangle with rounded corners. A radius of 0 clips
 * to the plain rectangle.
 */
public class ContentFrame extends FrameLayout {

    private float cornerRadius;
    private final Path clip = new Path();

    public ContentFrame(Context context) {
        super(context);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on each dispatch, so the clip follows the frame's current size.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        int count = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        // The clip is undone once the children have drawn, so later drawing is not clipped.
        canvas.restoreToCount(count);
    }
}
