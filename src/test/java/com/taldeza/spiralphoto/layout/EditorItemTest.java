package com.taldeza.spiralphoto.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.taldeza.spiralphoto.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class EditorItemTest {
    private final EditorItem items = EditorItem.Companion.getInstance();

    @Test
    public void theFirstSpiralIsTheEmptyOne() {
        List<EditorItem> spiral = items.getSpiral();
        assertEquals(24, spiral.size());
        assertEquals(0, spiral.get(0).getBackSpiralId());
        assertEquals(0, spiral.get(0).getFrontSpiralId());
        for (EditorItem item : spiral.subList(1, spiral.size())) {
            assertNotEquals(0, item.getIconId());
            assertNotEquals(0, item.getBackSpiralId());
        }
    }

    @Test
    public void spiralsAreGivenIconThenBackThenFront() {
        EditorItem heart = items.getSpiral().get(9);
        assertEquals(R.drawable.icon_heart, heart.getIconId());
        assertEquals(R.drawable.heart, heart.getBackSpiralId());
        assertEquals(R.drawable.heart1, heart.getFrontSpiralId());
        // The wing has a back layer only.
        EditorItem wing = items.getSpiral().get(12);
        assertEquals(R.drawable.wing, wing.getBackSpiralId());
        assertEquals(0, wing.getFrontSpiralId());
    }

    @Test
    public void eachStickerCategoryShowsOneOfItsOwnStickers() {
        List<EditorItem> categories = items.getStickerlist();
        assertEquals(8, categories.size());
        for (EditorItem category : categories) {
            List<Integer> ids = new ArrayList<>();
            for (EditorItem sticker : category.getLightFxList()) ids.add(sticker.getResourceId());
            assertFalse(ids.isEmpty());
            assertEquals(ids.size(), new HashSet<>(ids).size());
            assertTrue(ids.contains(category.getIconId()));
        }
    }

    @Test
    public void collageTabsCarryTheTagsTheCollageSwitchesOn() {
        List<String> tags = new ArrayList<>();
        for (EditorItem tab : items.getCollageTabs()) {
            tags.add(tab.getTag());
            assertEquals(tab.getTag(), tab.getTitle());
        }
        assertEquals(Arrays.asList("Layout", "Border", "Background", "Text", "Sticker", "Draw", "Add photo"), tags);
    }

    @Test
    public void backgroundsAreDistinct() {
        Integer[] bgs = items.getBgs();
        assertEquals(bgs.length, new HashSet<>(Arrays.asList(bgs)).size());
    }
}
