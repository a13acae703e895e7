package com.taldeza.spiralphoto.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class SpiralLayoutTest {

    @Test
    public void idsOfEachKindKeepTheirOwnRange() {
        SpiralLayout.BorderSizes border = new SpiralLayout.BorderSizes(" 0 ", "G3", "G12 ", "7");
        SpiralLayout frame = new SpiralLayout("F12", new ArrayList<SpiralLayout.ViewElement>(), border, new SpiralLayout.Padding(6, 3, 7, 4));
        assertEquals(1012, frame.getId());
        assertEquals(0, border.getTop());
        assertEquals(100003, border.getLeft());
        assertEquals(100012, border.getBottom());
        assertEquals(7, border.getRight());
        assertEquals(10000007, new SpiralLayout.ViewElement("img7", 2, "", null).getId());
    }

    @Test
    public void elementsKnowTheirKind() {
        assertEquals(SpiralLayout.ViewType.FRAME_LAYOUT, new SpiralLayout.ViewElement("img1", 0, "", null).getViewType());
        assertEquals(SpiralLayout.ViewType.IMAGE_VIEW, new SpiralLayout.ViewElement("img1", 0, "", 5).getViewType());
    }

    @Test
    public void gridMarginsSplitTheFreedHeight() {
        SpiralLayout.GridMargins margins = new SpiralLayout.GridMargins(1000, 500, 50);
        assertEquals(50, margins.getLeft());
        assertEquals(50, margins.getRight());
        assertEquals(25, margins.getTop());
        assertEquals(25, margins.getBottom());
    }
}
