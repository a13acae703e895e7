// Small working replacement for the sticker library's Sticker (com.xiaopo.flying.sticker, as forked
// by the app with a label and an alpha): something StickerView draws through its own matrix, in its
// own coordinates from (0, 0) to (getWidth(), getHeight()).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {

    public static class Position {
        public static final int CENTER = 1;
    }

    private final Matrix matrix = new Matrix();
    private String label;
    private int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates (StickerView applies the matrix). */
    public abstract void draw(Canvas canvas);

    /** The drawable shown, or null for a sticker that has none (a text sticker). */
    public Drawable getDrawable() {
        // A default of null here, unlike the real Sticker, where getDrawable is abstract.
        return null;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public String getLabel() {
        return label;
    }

    public Sticker setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** The corners left-top, right-top, left-bottom, right-bottom as x, y pairs in view coordinates. */
    float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
