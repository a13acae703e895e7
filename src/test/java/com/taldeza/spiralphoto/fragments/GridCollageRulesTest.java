/*
 * Checks the rules the collage jobs rest on: each size preset has nine templates whose frames tile
 * the canvas, the ratio page and the photo count pick the template and canvas size, and a drag
 * swaps only two photos. The tiling check rebuilds each frame from its anchors as fractions of the
 * canvas. at turns an anchor into a position: a canvas edge or a guideline's margin. OUTPUT lists
 * the expected canvas width and height for the six pager pages, in pager order.
 */
package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView;
import com.taldeza.spiralphoto.customViews.widgets.ContentFrame;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.layout.LandscapeTemplates;
import com.taldeza.spiralphoto.layout.SizePreset;
import com.taldeza.spiralphoto.layout.SpiralLayout;
import com.taldeza.spiralphoto.layout.SquarePortraitTemplates;
import com.taldeza.spiralphoto.layout.StoryPostTemplates;
import com.taldeza.spiralphoto.layout.YoutubeTemplates;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the collage jobs rest on: template choice by photo count and ratio page, and swap by drag. */
public class GridCollageRulesTest extends CollageTestBase {

    /** Pager order: square, story, 4:3, 3:4, Facebook post, YouTube. */
    private static final int[][] OUTPUT = {{2000, 2000}, {1127, 2000}, {2000, 1501}, {1500, 2000}, {2000, 1050}, {2000, 1127}};

    @Test
    public void everyFamilyHasATemplatePerPhotoCountWhoseCellsTileTheCanvas() {
        // Presets 0, 4 and 5 use the square, Facebook post and YouTube template families.
        assertSame(SquarePortraitTemplates.square, SizePreset.PRESETS[0].getColumns());
        assertSame(StoryPostTemplates.fbPost, SizePreset.PRESETS[4].getColumns());
        assertSame(YoutubeTemplates.youtube, SizePreset.PRESETS[5].getColumns());
        for (SizePreset preset : SizePreset.PRESETS) {
            assertEquals(9, preset.getColumns().size());
            for (int i = 0; i < 9; i++) {
                CollageTemplate template = preset.getColumns().get(i);
                // Template i holds i + 1 cells; only index 0 is a FRAME template, and only the
                // constraint ones are checked for tiling.
                assertEquals(i + 1, template.getElements().size());
                assertTrue(template.getIconId() != 0);
                assertEquals(i == 0 ? CollageTemplate.TemplateType.FRAME : CollageTemplate.TemplateType.CONSTRAINT, template.getType());
                if (i > 0) assertTiles(template);
            }
        }
    }

    @Test
    public void theTemplateFollowsThePhotoCountAndThePageItsRatio() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN));
        // Two photos pick template index 1.
        assertEquals(1, collage.selectedTemplateIndex);
        SmartTabLayout ratios = collage.rootView.findViewById(R.id.viewpager_tab);
        for (int page = 0; page < 6; page++) {
            // Each ratio tab is tapped in turn; on every page, row 1 must be marked as fitting two
            // photos.
            ratios.getTabAt(page).performClick();
            idle();
            RecyclerView list = ((CollageOptionItemFragment) collage.pagerAdapter.getPage(page)).recyclerView;
            ImageView fitting = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view_image_select);
            assertNotNull("page " + page, fitting.getColorFilter());

            // Tapping row 1 moves the collage to that preset's family and canvas size and keeps
            // both photos.
            tapRow(list, 1);

            assertSame(SizePreset.PRESETS[page].getColumns(), collage.templates);
            assertEquals("page " + page, OUTPUT[page][0], collage.fl_collage.getLayoutParams().width);
            assertEquals("page " + page, OUTPUT[page][1], collage.fl_collage.getLayoutParams().height);
            assertEquals(2, filled().size());
        }
    }

    @Test
    public void dragSwapsOnlyTheTwoPhotosAndKeepsEveryCellInItsFrame() throws Exception {
        Uri red = photo(Color.RED);
        Uri green = photo(Color.GREEN);
        Uri blue = photo(Color.BLUE);
        Uri yellow = photo(Color.YELLOW);
        open(red, green, blue, yellow);
        List<Integer> ids = new ArrayList<>();
        for (AdvancedImageView cell : cells()) ids.add(cell.getId());

        // Green and yellow swap; dropping cell 0 on itself must change nothing, giving red,
        // yellow, blue, green.
        dragPhoto(cells().get(1), cells().get(3));
        dragPhoto(cells().get(0), cells().get(0));

        List<AdvancedImageView> cells = cells();
        assertEquals(4, cells.size());
        String[] expected = {red.getPath(), yellow.getPath(), blue.getPath(), green.getPath()};
        for (int i = 0; i < 4; i++) {
            // Each cell keeps its id and sits alone in a ContentFrame after the swaps.
            assertEquals(ids.get(i).intValue(), cells.get(i).getId());
            assertEquals(expected[i], layer(cells.get(i)).getLabel());
            assertTrue(cells.get(i).getParent() instanceof ContentFrame);
            assertEquals(1, ((ContentFrame) cells.get(i).getParent()).getChildCount());
        }
    }

    /** The frames, placed by their guidelines (or the canvas edges), cover the canvas once. */
    private static void assertTiles(CollageTemplate template) {
        // Each guideline cell's id maps to its margin, its place as a fraction of the canvas.
        Map<Integer, Float> guides = new HashMap<>();
        for (CollageTemplate.TemplateCell cell : template.getCells()) guides.put(cell.getId(), cell.getMargin());
        List<RectF> frames = new ArrayList<>();
        float area = 0;
        for (SpiralLayout frame : template.getElements()) {
            SpiralLayout.BorderSizes b = frame.getBorder();
            // An anchor of 0 is a canvas edge: 0 for top and left, 1 for bottom and right.
            RectF r = new RectF(at(guides, b.getTop(), 0), at(guides, b.getLeft(), 0), at(guides, b.getBottom(), 1), at(guides, b.getRight(), 1));
            assertTrue(r.width() > 0 && r.height() > 0);
            for (RectF other : frames) {
                RectF overlap = new RectF();
                // Two frames may touch at an edge, but their overlap must stay under 1e-6 of the
                // canvas.
                assertTrue(!overlap.setIntersect(r, other) || overlap.width() * overlap.height() < 1e-6);
            }
            frames.add(r);
            area += r.width() * r.height();
        }
        // With no overlap, areas summing to 1 within 1e-4 mean the frames cover the whole unit
        // canvas.
        assertEquals(1, area, 1e-4);
    }

    private static float at(Map<Integer, Float> guides, int anchor, float parent) {
        // The parent value stands for the canvas edge; any other anchor must be a known guideline
        // id.
        if (anchor == 0) return parent;
        assertTrue(guides.containsKey(anchor));
        return guides.get(anchor);
    }
}
