/*
 * Robolectric tests of ImageUtility: newDimensAccToRatio fits a width-to-height ratio into a box,
 * and rotateAndFlipBitmap and blendBitmap must not recycle a bitmap they leave unchanged.
 */
package com.taldeza.spiralphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilityTest {

    @Test
    public void ratioWiderThanTheBoxIsLimitedByWidth() {
        // At ratio 1.5 the full width 1000 needs height 1000 / 1.5 = 666.7, which fits under 800;
        // the expected 667 means the height is rounded, not truncated.
        Point p = ImageUtility.Companion.newDimensAccToRatio(1.5f, new Point(1000, 800));
        assertEquals(1000, p.x);
        assertEquals(667, p.y);
    }

    @Test
    public void ratioNarrowerThanTheBoxKeepsTheFullHeight() {
        // The full width 1000 would need height 667, more than 500, so the height stays 500 and
        // the width becomes 500 * 1.5 = 750.
        Point p = ImageUtility.Companion.newDimensAccToRatio(1.5f, new Point(1000, 500));
        assertEquals(750, p.x);
        assertEquals(500, p.y);
    }

    /** createBitmap hands back an immutable source that needs no change: it must not be recycled. */
    @Test
    public void bitmapsLeftUnchangedAreNotRecycled() {
        // copy with isMutable false gives an immutable bitmap; angle 0 with no flips means nothing
        // has to change.
        Bitmap photo = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(ImageUtility.Companion.getInstance().rotateAndFlipBitmap(photo, 0f, false, false).isRecycled());
        Bitmap base = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        Bitmap blend = base.copy(Bitmap.Config.ARGB_8888, false);
        ImageUtility.Companion.getInstance().blendBitmap(base, blend, PorterDuff.Mode.MULTIPLY, 1f);
        assertFalse(blend.isRecycled());
    }
}
