package com.taldeza.spiralphoto.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilityTest {

    @Test
    public void ratioWiderThanTheBoxIsLimitedByWidth() {
        Point p = ImageUtility.Companion.newDimensAccToRatio(1.5f, new Point(1000, 800));
        assertEquals(1000, p.x);
        assertEquals(667, p.y);
    }

    @Test
    public void ratioNarrowerThanTheBoxKeepsTheFullHeight() {
        Point p = ImageUtility.Companion.newDimensAccToRatio(1.5f, new Point(1000, 500));
        assertEquals(750, p.x);
        assertEquals(500, p.y);
    }
}
