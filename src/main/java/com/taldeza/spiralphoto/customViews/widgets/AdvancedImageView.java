package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * A collage cell. The image is clipped to the cell's outline: the custom path when one is set
 * (scaled from its reference size to the view), else a rectangle with the given corner radius.
 * An enabled border is stroked along that outline. Long clicks reach the custom listener only
 * between initialize() and reset().
 */
public class AdvancedImageView extends ImageView {

    /**
     * Gets long clicks only while initialize() is in effect.
     */
    public interface OnCustomLongClickListener {
        void onCustomLongClick(View v);
    }

    /**
     * A clip path in template units with the width and height those units refer to. The path is
     * null when the cell has none.
     */
    public static class CustomPathData {
        private final Path path;
        private final float width;
        private final float height;

        public CustomPathData(Path path, float width, float height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }

        public Path getPath() {
            return path;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    /**
     * Kept with the view and carried over when a cell is rebuilt, as is overlap; drawing uses neither.
     */
    private int shape;
    /**
     * With no path, the rounded rectangle is used until setCustomPath is called.
     */
    private CustomPathData customPathData = new CustomPathData(null, 0, 0);
    private float radius;
    private float overlap;
    private boolean borderEnabled;
    private int borderSize;
    private int borderColor;
    private OnCustomLongClickListener customLongClickListener;
    /**
     * One paint, reused on each draw; its colour and width are set just before stroking.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();

    public AdvancedImageView(Context context) {
        super(context);
        // Stroke only: a filled path would cover the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnCustomLongClickListener(OnCustomLongClickListener listener) {
        customLongClickListener = listener;
    }

    /**
     * Routes long clicks to the custom listener.
     */
    public void initialize() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click is left unconsumed.
                if (customLongClickListener == null) return false;
                customLongClickListener.onCustomLongClick(v);
                return true;
            }
        });
    }

    /**
     * Undoes initialize(): long clicks are no longer taken.
     */
    public void reset() {
        setOnLongClickListener(null);
        // setOnLongClickListener makes the view long-clickable even when given null, so this turns
        // that off again.
        setLongClickable(false);
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShape() {
        return shape;
    }

    public void setCustomPath(Path path, float width, float height) {
        customPathData = new CustomPathData(path, width, height);
        // Redrawn because onDraw rebuilds the outline from this data.
        invalidate();
    }

    public CustomPathData getCustomPathData() {
        return customPathData;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setOverlap(float overlap) {
        // No invalidate, because drawing never reads overlap.
        this.overlap = overlap;
    }

    public float getOverlap() {
        return overlap;
    }

    public void setBorderEnabled(boolean enabled) {
        borderEnabled = enabled;
        invalidate();
    }

    public boolean getBorderEnabled() {
        return borderEnabled;
    }

    public void setBorderSize(int size) {
        borderSize = size;
        invalidate();
    }

    public int getBorderSize() {
        return borderSize;
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    private void buildOutline() {
        outline.reset();
        Path path = customPathData.getPath();
        // A path whose reference width or height is 0 or less is ignored, so the scale below never
        // divides by zero.
        if (path != null && customPathData.getWidth() > 0 && customPathData.getHeight() > 0) {
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own. For example, a 100x50 template on a 300x300 view is
            // stretched 3x across and 6x down.
            matrix.setScale(getWidth() / customPathData.getWidth(), getHeight() / customPathData.getHeight());
            path.transform(matrix, outline);
        } else {
            // A radius of 0 gives the plain rectangle of the view.
            outline.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the outline follows the view's current size.
        buildOutline();
        int count = canvas.save();
        canvas.clipPath(outline);
        // Drawn after the clip, so the image takes the outline's shape.
        super.onDraw(canvas);
        if (borderEnabled && borderSize > 0) {
            // Stroked at twice the size: the half outside the outline is clipped away.
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderSize * 2);
            canvas.drawPath(outline, borderPaint);
        }
        // Restoring to the saved count keeps the clip from reaching later drawing.
        canvas.restoreToCount(count);
    }
}
