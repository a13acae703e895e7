/*
 * Pairs a bitmap with an integer index and a text label, and nests PathOffset, which pairs a
 * graphics Path with an x and y offset; both are plain holders whose fields are set through
 * constructors and setters.
 */
package com.taldeza.spiralphoto.layout;

import android.graphics.Bitmap;
import android.graphics.Path;

public class ImageLayer {
    String label;
    /**
     * Null until setBitmap is called; the constructor only sets index and label.
     */
    Bitmap bitmap;
    int index;

    public ImageLayer(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public static class PathOffset {
        /**
         * This fresh Path is replaced by the constructor's argument, so passing null leaves path
         * null.
         */
        public Path path = new Path();
        public float x;
        public float y;

        public PathOffset(Path path, float x, float y) {
            this.path = path;
            this.x = x;
            this.y = y;
        }

        public Path getPath() { return path; }
        public void setX(float x) {
            this.x = x;
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public float getX() {
            return x;
        }

        public void setY(float y) { this.y = y; }

        public float getY() {
            return y;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
