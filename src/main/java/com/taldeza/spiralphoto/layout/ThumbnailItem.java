package com.taldeza.spiralphoto.layout;

import android.graphics.Bitmap;

/**
 * One filter preview: the filtered thumbnail and the filter's name shown under it.
 */
public class ThumbnailItem {
    /**
     * Set only by the constructor; with no setters, the item cannot change once made.
     */
    private Bitmap bitmap;
    private String filterName;

    public ThumbnailItem(Bitmap bitmap, String filterName) {
        this.bitmap = bitmap;
        this.filterName = filterName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilterName() {
        return filterName;
    }
}
