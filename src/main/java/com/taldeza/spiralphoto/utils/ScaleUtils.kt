package com.taldeza.spiralphoto.utils

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Sizes for the collage: a ratio fitted into a box, and a pattern drawable laid out over a size.
 */
class ScaleUtils {
    /**
     * The deprecated BitmapDrawable(Bitmap) constructor takes no Resources, so the drawable uses
     * the default density, not the screen's.
     */
    companion object {

        /** The largest size of the given width/height ratio that fits in box. */
        fun scalePoint(ratio: Float, box: Point): Point = ImageUtility.newDimensAccToRatio(ratio, box)

        /** The drawable (a bitmap) tiled over size.x by size.y pixels. */
        @Suppress("DEPRECATION")
        fun scaleDrawable(drawable: Drawable, size: Point): Drawable =
                BitmapDrawable(ImageUtility.getBackgroundTiles(drawable, size))
    }
}
