/*
 * Walks each job of the collage editor through the app, one test per job: open it with a set of
 * photos, drive its views and its picker or sub-screen answers by request code, then check the
 * cells, stickers, strokes, background or output that result. Work that finishes later, such as
 * rotating, cropping or loading a pattern, is polled with waitFor until the label or drawable
 * changes. When that work shows an overlay, the poll also waits for the overlay to hide, via
 * idleScreen. The private helpers at the end turn a sticker-relative point into a view point and
 * gather the resize handles.
 */
package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.adapters.StickerPagerAdapter;
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView;
import com.taldeza.spiralphoto.customViews.widgets.ContentFrame;
import com.taldeza.spiralphoto.customViews.widgets.FrameContainer;
import com.taldeza.spiralphoto.customViews.widgets.ResizeHandle;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.layout.SquarePortraitTemplates;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** One test per job of the collage editor (issue 6), each from the app's main screen. */
public class GridCollageJobsTest extends CollageTestBase {

    @Test
    public void openFillsASquareTemplateWithOneCellPerPhoto() throws Exception {
        // Three photos pick the three-cell template from the square family, so each cell gets one
        // photo.
        open(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE));

        assertSame(SquarePortraitTemplates.square, collage.templates);
        assertEquals(3, cells().size());
        assertEquals(3, filled().size());
        // The square page lays the collage canvas out at 2000 by 2000 pixels.
        assertEquals(2000, collage.fl_collage.getLayoutParams().width);
        assertEquals(2000, collage.fl_collage.getLayoutParams().height);
        assertEquals(View.VISIBLE, collage.sub_tool_1.getVisibility());
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
        // Row 2 on page 0 is the three-photo template, since template i holds i + 1 cells; a
        // colour filter on its icon marks it as the one in use.
        RecyclerView list = ((CollageOptionItemFragment) collage.pagerAdapter.getPage(0)).recyclerView;
        ImageView shown = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view_image_select);
        assertNotNull(shown.getColorFilter());
    }

    @Test
    public void anEmptyCellOpensThePickerAndTakesThePhoto() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE));
        // Template index 3 of page 0 has four cells, so the three photos leave the fourth cell,
        // index 3, empty.
        collage.applyTemplate(0, 3);
        idle();
        AdvancedImageView empty = cells().get(3);
        assertNull(layer(empty));

        empty.performClick();
        Uri fourth = photo(Color.YELLOW);
        // Request code 24 carries the picked photo for the empty cell; the cell's layer label
        // becomes the photo's path.
        answer(24, picked(fourth));

        assertEquals(fourth.getPath(), layer(cells().get(3)).getLabel());
        assertEquals(4, filled().size());
    }

    @Test
    public void aTapSelectsACellAndShowsItsToolsAndHandles() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE));
        AdvancedImageView cell = cells().get(1);

        // The first tap selects the cell; the second tap on the same cell, further down, deselects
        // it.
        cell.performClick();
        idle();

        assertEquals(View.VISIBLE, collage.cont_category2.getVisibility());
        assertTrue(cell.getBorderEnabled());
        assertEquals(cell.getId(), collage.selectedViewId);
        for (ResizeHandle handle : handles()) assertEquals(View.VISIBLE, handle.getVisibility());

        cell.performClick();
        idle();
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
        // A selectedViewId of 0 means no cell is selected, and the first tool bar comes back.
        assertEquals(0, collage.selectedViewId);
    }

    @Test
    public void aLongPressDragSwapsTwoPhotos() throws Exception {
        Uri red = photo(Color.RED);
        Uri green = photo(Color.GREEN);
        Uri blue = photo(Color.BLUE);
        open(red, green, blue);

        // Dragging cell 0 onto cell 2 swaps only those two photos; cell 1 keeps green and no cell
        // is added.
        dragPhoto(cells().get(0), cells().get(2));

        assertEquals(blue.getPath(), layer(cells().get(0)).getLabel());
        assertEquals(red.getPath(), layer(cells().get(2)).getLabel());
        assertEquals(green.getPath(), layer(cells().get(1)).getLabel());
        assertEquals(3, cells().size());
    }

    @Test
    public void aResizeHandleMovesItsGuideline() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE));
        cells().get(0).performClick();
        idle();
        // Whichever vertical handle comes last in handles() is the one used.
        ResizeHandle vertical = null;
        for (ResizeHandle handle : handles()) {
            if (((CollageTemplate.TemplateCell) handle.getTag()).getOrientation() == CollageTemplate.TemplateCell.Orientation.VERTICAL) vertical = handle;
        }
        CollageTemplate.TemplateCell cell = (CollageTemplate.TemplateCell) vertical.getTag();
        // guidePercent is the guideline's place as a fraction of the canvas width.
        float before = ((ConstraintLayout.LayoutParams) cell.getGuideline().getLayoutParams()).guidePercent;

        long now = android.os.SystemClock.uptimeMillis();
        // The finger goes down at x 24 and moves to x 224, a 200 pixel drag.
        vertical.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 24, 24, 0));
        vertical.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 224, 24, 0));
        vertical.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, 224, 24, 0));
        idle();

        float after = ((ConstraintLayout.LayoutParams) cell.getGuideline().getLayoutParams()).guidePercent;
        // On the 2000 pixel canvas, 200 pixels is 200 / 2000 = 0.1 of the width, so the guide
        // should move by 0.1, give or take 0.005.
        assertEquals(before + 200f / 2000, after, 0.005f);
    }

    @Test
    public void rotateFlipAndDeleteWorkOnTheSelectedCell() throws Exception {
        // The first photo is 300 wide and 200 tall, so a quarter turn shows up in its size.
        open(photo(300, 200, Color.RED, Color.BLUE), photo(Color.GREEN));
        AdvancedImageView cell = cells().get(0);
        cell.performClick();
        idle();

        String original = layer(cell).getLabel();
        click(R.id.cv_rotate);
        // Rotation writes a new picture, so the wait ends once the layer label holds a new path
        // and the loading overlay is down.
        waitFor(() -> !layer(cell).getLabel().equals(original) && idleScreen());
        // size gives width then height: 300 by 200 turned becomes 200 by 300.
        int[] rotated = size(layer(cell).getLabel());
        assertEquals(200, rotated[0]);
        assertEquals(300, rotated[1]);

        String beforeFlip = layer(cell).getLabel();
        click(R.id.cv_h_flip);
        waitFor(() -> !layer(cell).getLabel().equals(beforeFlip) && idleScreen());
        String beforeVFlip = layer(cell).getLabel();
        click(R.id.cv_v_flip);
        waitFor(() -> !layer(cell).getLabel().equals(beforeVFlip) && idleScreen());
        // Turned clockwise the red left half is on top; both flips put it at the bottom.
        android.graphics.Bitmap flipped = android.graphics.BitmapFactory.decodeFile(layer(cell).getLabel());
        assertTrue(Color.blue(flipped.getPixel(100, 20)) > 200);
        assertTrue(Color.red(flipped.getPixel(100, 280)) > 200);

        // Delete empties the cell but keeps it, so cell 0 has no layer and only one cell stays
        // filled.
        click(R.id.cv_delete);
        assertNull(layer(cells().get(0)));
        assertEquals(1, filled().size());
    }

    @Test
    public void filterAndAdjustResultsReplaceTheCellPhoto() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN));
        cells().get(1).performClick();
        idle();

        click(R.id.cv_filters);
        Uri filtered = photo(Color.CYAN);
        // answer returns the Intent the editor started; its action names the sub-screen fragment,
        // and request code 25 hands back the filtered path under "PATH".
        Intent filter = answer(25, new Intent().putExtra("PATH", filtered.getPath()));
        assertEquals(FilterFragment.class.getName(), filter.getAction());
        assertEquals(filtered.getPath(), layer(cells().get(1)).getLabel());

        click(R.id.cv_adjust);
        Uri adjusted = photo(Color.MAGENTA);
        // Request code 26 is the adjust screen's answer for a cell.
        Intent adjust = answer(26, new Intent().putExtra("PATH", adjusted.getPath()));
        assertEquals(AdjustFrag.class.getName(), adjust.getAction());
        assertEquals(adjusted.getPath(), layer(cells().get(1)).getLabel());
    }

    @Test
    public void borderWidensEveryFrameAndCornersRoundConstraintCells() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE));
        // Tab 1 opens the border tools; the corner control is only shown for a template made of
        // constraint cells.
        tab(1);
        assertEquals(View.VISIBLE, collage.sub_tool_2.getVisibility());
        assertEquals(View.VISIBLE, collage.ll_corner.getVisibility());
        List<FrameContainer> frames = new ArrayList<>();
        collect(collage.fl_dynamic, FrameContainer.class, frames);
        // Padding on a FrameContainer is the border width, so its value before the slide is kept
        // to compare.
        int before = frames.get(0).getPaddingLeft();

        slide(collage.sb_border_value, 0.5f);
        slide(collage.sb_corner, 0.5f);

        for (FrameContainer frame : frames) assertTrue(frame.getPaddingLeft() > before);
        List<ContentFrame> contents = new ArrayList<>();
        collect(collage.fl_dynamic, ContentFrame.class, contents);
        // cornerRadius is private and read by reflection; a slider at half lifts it above 50.
        for (ContentFrame content : contents) assertTrue((float) field(content, "cornerRadius") > 50);

        // Template 0 is the one-photo FRAME template, which hides the corner control, though its
        // border still widens with the slider.
        collage.applyTemplate(0, 0);
        idle();
        assertEquals(View.GONE, collage.ll_corner.getVisibility());
        frames.clear();
        collect(collage.fl_dynamic, FrameContainer.class, frames);
        int framePadding = frames.get(0).getPaddingLeft();
        assertTrue(framePadding > 5);
        slide(collage.sb_border_value, 1f);
        assertTrue(frames.get(0).getPaddingLeft() > framePadding);
    }

    @Test
    public void backgroundTakesAColourAPatternOrAPickedPhoto() throws Exception {
        open(photo(Color.RED));
        tab(2);
        assertEquals(View.VISIBLE, collage.cont_category4.getVisibility());

        click(R.id.cv_bg_color);
        // Row 3 of the colour list sets the background to the fourth entry of color_list.
        tapRow(collage.rv_bg_color, 3);
        assertEquals(collage.getResources().getIntArray(R.array.color_list)[3], ((ColorDrawable) collage.clg_bg.getBackground()).getColor());

        click(R.id.cv_bg_texture);
        tapRow(collage.ll_bg, 0);
        // A pattern arrives as a BitmapDrawable some time after the tap, so the test waits for it.
        waitFor(() -> collage.clg_bg.getDrawable() instanceof BitmapDrawable);
        Bitmap pattern = ((BitmapDrawable) collage.clg_bg.getDrawable()).getBitmap();

        click(R.id.cv_bg_image);
        // Request code 27 carries the background photo; the wait ends at a bitmap that is not the
        // pattern.
        answer(27, picked(photo(Color.YELLOW)));
        waitFor(() -> collage.clg_bg.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) collage.clg_bg.getDrawable()).getBitmap() != pattern);
        Bitmap photo = ((BitmapDrawable) collage.clg_bg.getDrawable()).getBitmap();
        // A yellow photo has a high red and a low blue at its centre, which tells it apart from
        // the pattern.
        assertTrue(Color.red(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)) > 200);
        assertTrue(Color.blue(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)) < 60);
    }

    @Test
    public void textIsAddedStyledEditedAndRemovedWhenEmptied() throws Exception {
        open(photo(Color.RED));
        tab(3);
        assertEquals(View.VISIBLE, collage.cont_text.getVisibility());
        collage.textSelected.setText("Hello");
        click(R.id.iv_text_done);
        // Done with text makes a TextSticker and makes it the current sticker.
        TextSticker text = (TextSticker) collage.stickerView.getCurrentSticker();
        assertEquals("Hello", text.getText());
        assertEquals(View.VISIBLE, collage.cont_category3.getVisibility());

        // The sticker's Paint is private and read by reflection to see each style change.
        Typeface before = ((Paint) field(text, "paint")).getTypeface();
        click(R.id.cv_font);
        tapRow(collage.rvFonts, 1);
        assertNotEquals(before, ((Paint) field(text, "paint")).getTypeface());
        click(R.id.cv_text_color);
        tapRow(collage.rvColors, 3);
        assertEquals(collage.getResources().getIntArray(R.array.color_list)[3], field(text, "textColor"));
        click(R.id.cv_texture);
        tapRow(collage.rvTextures, 0);
        assertNotNull(((Paint) field(text, "paint")).getShader());
        click(R.id.cv_shadow_color);
        tapRow(collage.rvShadowColors, 1);
        assertEquals(collage.getResources().getIntArray(R.array.color_list)[1], ((Paint) field(text, "paint")).getShadowLayerColor());
        click(R.id.cv_text_opacity);
        slide(collage.sb_text_opacity, 0.0f);
        // With the slider at 0, the alpha lands at 40 rather than 0.
        assertEquals(40, text.getAlpha());
        click(R.id.cv_text_config);
        int height = text.getHeight();
        slide(collage.sb_text_size, 1f);
        // A larger text size makes the sticker taller.
        assertTrue(text.getHeight() > height);
        click(R.id.cv_aligment);
        click(R.id.btn_left_align);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, field(text, "alignment"));

        click(R.id.cv_edit_text);
        assertEquals("Hello", collage.textSelected.getText().toString());
        collage.textSelected.setText("Bye");
        click(R.id.iv_text_done);
        assertEquals("Bye", text.getText());

        click(R.id.cv_edit_text);
        collage.textSelected.setText("");
        click(R.id.iv_text_done);
        // Saving empty text removes the sticker, leaving the view's private sticker list empty.
        assertTrue(((List<?>) field(collage.stickerView, "stickers")).isEmpty());
    }

    @Test
    public void stickersComeFromThePagerAndThePickerAndAreCroppedFilteredAdjustedAndFaded() throws Exception {
        open(photo(Color.RED));
        tab(4);
        assertEquals(View.VISIBLE, collage.cont_stickers.getVisibility());
        StickerItemFragment page = null;
        // Page 0 of the sticker pager is found among the child fragments by its position field.
        for (androidx.fragment.app.Fragment f : collage.getChildFragmentManager().getFragments()) {
            if (f instanceof StickerItemFragment && ((StickerItemFragment) f).position == 0) page = (StickerItemFragment) f;
        }
        tapRow(page.recyclerView, 0);
        assertEquals("sticker", collage.stickerView.getCurrentSticker().getLabel());
        // Choosing a sticker closes the sticker panel.
        assertEquals(View.GONE, collage.cont_stickers.getVisibility());

        // Tab 6 opens the picker for a photo sticker, whose answer uses request code 28.
        tab(6);
        Uri picked = photo(Color.GREEN);
        answer(28, picked(picked));
        Sticker photoSticker = collage.stickerView.getCurrentSticker();
        assertEquals(picked.getPath(), photoSticker.getLabel());

        // A tap on the sticker selects it and opens the photo sticker's tools.
        collage.stickerView.setCurrentSticker(null);
        float[] centre = mapped(photoSticker, 0.5f, 0.5f);
        touch(collage.stickerView, centre[0], centre[1], centre[0], centre[1]);
        assertSame(photoSticker, collage.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, collage.cv_crop.getVisibility());

        click(R.id.cv_crop);
        // The crop screen is started some time after the tap, so the test waits for its Intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // No crop screen runs here, so the test writes a blue photo to the output Uri the editor
        // chose, creating its folder first.
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        new File(output.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(new File(photo(Color.BLUE).getPath()).toPath(), new File(output.getPath()).toPath());
        // Request code 69 returns the crop output Uri to the editor.
        answer(69, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        Sticker cropped = collage.stickerView.getCurrentSticker();
        assertEquals(output.getPath(), cropped.getLabel());
        // The cropped picture becomes a new sticker that takes the old one's place.
        assertFalse(((List<?>) field(collage.stickerView, "stickers")).contains(photoSticker));

        click(R.id.cv_filters);
        Uri filtered = photo(Color.CYAN);
        // Request codes 30 and 31 return the filtered and adjusted paths for a sticker, and each
        // one relabels the same sticker.
        answer(30, new Intent().putExtra("PATH", filtered.getPath()));
        assertEquals(filtered.getPath(), cropped.getLabel());

        click(R.id.cv_adjust);
        Uri adjusted = photo(Color.MAGENTA);
        answer(31, new Intent().putExtra("PATH", adjusted.getPath()));
        assertEquals(adjusted.getPath(), cropped.getLabel());

        click(R.id.cv_opacity);
        slide(collage.sb_drawable_opacity, 0.0f);
        // As with text, the opacity slider at 0 leaves an alpha of 40.
        assertEquals(40, cropped.getAlpha());
    }

    @Test
    public void aStickerIsMovedAndDeletedOnTheStickerView() throws Exception {
        open(photo(Color.RED));
        tab(6);
        answer(28, picked(photo(Color.GREEN)));
        Sticker sticker = collage.stickerView.getCurrentSticker();
        float[] from = mapped(sticker, 0.5f, 0.5f);

        // The drag goes from the sticker's centre 100 right and 50 down; the centre must follow by
        // 100 in x, within one pixel.
        touch(collage.stickerView, from[0], from[1], from[0] + 100, from[1] + 50);
        assertEquals(from[0] + 100, mapped(sticker, 0.5f, 0.5f)[0], 1);
        assertEquals(View.VISIBLE, collage.cont_category2.getVisibility());

        // A tap on the sticker's top-left corner, with no drag, removes the sticker and brings
        // back the first tool bar.
        float[] corner = mapped(sticker, 0, 0);
        touch(collage.stickerView, corner[0], corner[1], corner[0], corner[1]);
        assertTrue(((List<?>) field(collage.stickerView, "stickers")).isEmpty());
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
    }

    @Test
    public void drawingHasBrushEraserSizeOpacityColourUndoRedoClearAndLeave() throws Exception {
        open(photo(Color.RED));
        tab(5);
        assertEquals(View.VISIBLE, collage.cont_category5.getVisibility());
        click(R.id.cv_brush_size);
        // The brush size is set to the top of its slider and the opacity to the bottom before the
        // stroke is drawn.
        slide(collage.sb_brush_size, 1f);
        click(R.id.cv_draw_alpha);
        slide(collage.sb_brush_alpha, 0f);
        click(R.id.cv_draw_color);
        tapRow(collage.rv_draw_color, 3);
        // One drag from (100, 100) to (600, 600) draws one stroke.
        touch(collage.mFreeDrawView, 100, 100, 600, 600);
        // strokes is the drawing view's own list, read once by reflection, so the later undo, redo
        // and clear checks read the same list.
        List<?> strokes = (List<?>) field(collage.mFreeDrawView, "strokes");
        Paint brush = (Paint) field(strokes.get(0), "paint");
        // A full size slider gives a 150 pixel stroke, and opacity at 0 gives an alpha of 40.
        assertEquals(150, brush.getStrokeWidth(), 0.5);
        assertEquals(40, brush.getAlpha());
        // Only the RGB bits are compared, since the stroke's alpha was set on its own.
        assertEquals(collage.getResources().getIntArray(R.array.color_list)[3] & 0xFFFFFF, brush.getColor() & 0xFFFFFF);

        click(R.id.cv_eraser);
        touch(collage.mFreeDrawView, 600, 100, 100, 600);
        // The eraser stroke is the second one, and its paint carries a PorterDuffXfermode.
        assertTrue(((Paint) field(strokes.get(1), "paint")).getXfermode() instanceof PorterDuffXfermode);
        click(R.id.cv_brush);

        // Undo drops the last stroke, redo brings it back, and clear leaves none.
        click(R.id.iv_draw_undo);
        assertEquals(1, strokes.size());
        click(R.id.iv_draw_redo);
        assertEquals(2, strokes.size());
        click(R.id.cv_draw_clear);
        assertEquals(0, strokes.size());

        // After leaving drawing, a new drag adds no stroke.
        click(R.id.iv_draw_back);
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
        touch(collage.mFreeDrawView, 100, 100, 600, 600);
        assertEquals(0, strokes.size());
    }

    @Test
    public void doneSavesOneJpegAndOpensShareAndComingBackKeepsTheEditor() throws Exception {
        open(photo(Color.RED), photo(Color.GREEN));
        // Page 2 is the 4:3 ratio, and index 1 is the two-photo template.
        collage.applyTemplate(2, 1); // 4:3
        idle();
        activity.findViewById(R.id.iv_done).performClick();
        // Done saves the collage and starts the share screen with the saved Uri in "result_path".
        Intent share = started(ShareFragment.class.getName());
        Uri saved = share.getParcelableExtra("result_path");
        File file = new File(saved.getPath());
        // The saved file sits in the app's image media folder.
        assertEquals(new File(com.taldeza.spiralphoto.utils.FileUtil.Companion.getDirectoryForMediaType(
                com.taldeza.spiralphoto.utils.FileUtil.MediaType.Image, app)), file.getParentFile());
        assertEquals(2000, size(file.getPath())[0]); // the long side, at the chosen ratio
        assertEquals(1501, size(file.getPath())[1]);

        // Stopping and restarting the activity must keep the same collage fragment, with its
        // photos and first tool bar, and no busy overlay up.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        assertSame(collage, activity.getSupportFragmentManager().findFragmentByTag(GridCollageFragment.class.getName()));
        assertEquals(2, filled().size());
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.stop_all_actions).getVisibility());
    }

    @Test
    public void systemBackClosesAPanelThenTwoPressesLeaveTheEditor() throws Exception {
        open(photo(Color.RED));
        tab(5);

        // The first back press closes the drawing panel and brings back the first tool bar.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, collage.cont_category1.getVisibility());
        assertEquals(View.INVISIBLE, collage.cont_category5.getVisibility());

        // The next back press keeps the collage editor open; the press after it pops it and leaves
        // home showing.
        activity.onBackPressed();
        idle();
        assertTrue(collage.isAdded());
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(GridCollageFragment.class.getName()));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
    }

    /** The loading overlay, up while a task runs, is gone. */
    private boolean idleScreen() {
        // Tests that wait on a new label also wait on this, so a check runs only after the overlay
        // hides.
        return collage.loading_indicator_view.getVisibility() != View.VISIBLE;
    }

    /** Where a point of the sticker (as fractions of its size) is on the sticker view. */
    private static float[] mapped(Sticker sticker, float fx, float fy) {
        // Scaling the fractions by the sticker's size gives a point in its own space; (0.5, 0.5)
        // is the centre and (0, 0) the top-left corner.
        float[] point = {sticker.getWidth() * fx, sticker.getHeight() * fy};
        // The sticker's matrix holds its move, scale and turn, and maps the point onto the sticker
        // view in place.
        sticker.getMatrix().mapPoints(point);
        return point;
    }

    private List<ResizeHandle> handles() {
        // Every ResizeHandle under the dynamic frame is gathered into a fresh list on each call.
        List<ResizeHandle> handles = new ArrayList<>();
        collect(collage.fl_dynamic, ResizeHandle.class, handles);
        return handles;
    }
}
