/*
 * Drives the photo editor end to end through helpers inherited from EditorTestBase. Each test
 * opens the editor in EDIT or SPIRAL mode on a generated photo, picks main tabs and list rows, and
 * checks the editor's views, bitmaps, filter rules and the intents it sends or receives.
 * Sub-screens are reached by request code (25 filter, 26 adjust, 34 crop) and answered with a path
 * extra. The private helpers rebuild pixels offscreen: border draws a row's selection foreground,
 * drawn passes one pixel through the sketch layer's colour filter, and near snaps a saved pixel to
 * red or blue.
 */
package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.SubActivity;
import com.taldeza.spiralphoto.effects.Effect;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** One test per job of the photo editor (issue 7), each from the app's main screen. */
public class SuperEditJobsTest extends EditorTestBase {

    @Test
    public void editShowsThePhotoWithTheMainTabs() throws Exception {
        // The one-colour photo is 300 by 200, and the size checks below depend on that.
        open(EDIT, photo(Color.RED));

        // The image view must hold the photo at its own size, not a copy scaled to the screen.
        Bitmap shown = bitmap(editor.iv_image);
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The tab strip is built from EditorItem's main tab list, so the count follows that list
        // rather than a fixed number.
        assertEquals(EditorItem.Companion.getInstance().getMainTabs().size(), editor.tabLayout.getTabCount());
        assertFalse(shown(editor.rlSubTool));
    }

    @Test
    public void spiralOpensWithTheSpiralListAndLayersMoveTogether() throws Exception {
        open(SPIRAL, photo(Color.RED));
        // SPIRAL mode opens with the tool panel and spiral list already showing.
        assertTrue(shown(editor.rlSubTool));
        assertTrue(shown(editor.rvSpiral));

        // Row 2 sets a separate back and front drawable, one for each spiral layer.
        tapRow(editor.rvSpiral, 2);
        assertTrue(shows(editor.iv_bk_spiral, R.drawable.neonstar1));
        assertTrue(shows(editor.iv_frnt_spiral, R.drawable.neonstar));

        // A drag across flMain must move the front layer and give the back layer the same
        // translation, so the two layers never drift apart.
        touch(editor.flMain, 50, 50, 90, 70);
        assertNotEquals(0f, editor.iv_frnt_spiral.getTranslationX(), 0.1f);
        assertEquals(editor.iv_frnt_spiral.getTranslationX(), editor.iv_bk_spiral.getTranslationX(), 0.01f);
        assertEquals(editor.iv_frnt_spiral.getTranslationY(), editor.iv_bk_spiral.getTranslationY(), 0.01f);

        tapRow(editor.rvSpiral, 0);
        assertNull(editor.iv_bk_spiral.getDrawable());
        assertNull(editor.iv_frnt_spiral.getDrawable());
    }

    @Test
    public void fitReshapesTheCanvasAndBackgroundsFillIt() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Fit");
        // Ratio row 1 is square: flMain takes the shorter side of flcontainer, so a 1080 by 1500
        // container gives a 1080 by 1080 canvas.
        tapRow(editor.rvRatio, 1);
        int side = Math.min(editor.flcontainer.getWidth(), editor.flcontainer.getHeight());
        assertEquals(side, editor.flMain.getWidth());
        assertEquals(side, editor.flMain.getHeight());
        // Fill crops the photo to cover the canvas, and inside fits the whole photo.
        click(R.id.iv_fill);
        assertEquals(ImageView.ScaleType.CENTER_CROP, editor.iv_image.getScaleType());
        click(R.id.iv_inside);
        assertEquals(ImageView.ScaleType.FIT_CENTER, editor.iv_image.getScaleType());

        mainTab("Background");
        // Background row 0 paints solid black; row 2 opens the colour sub-tools instead of setting
        // a background itself.
        tapRow(editor.rvBgList, 0);
        assertEquals(Color.BLACK, ((ColorDrawable) editor.ivBg.getDrawable()).getColor());
        tapRow(editor.rvBgList, 2);
        assertTrue(shown(editor.bg_sub_tools));
        assertTrue(shown(editor.rv_color));
        // Colour row 3 must set index 3 of R.array.color_list, so the list order and the array
        // order have to match.
        tapRow(editor.rv_color, 3);
        int colour = app.getResources().getIntArray(R.array.color_list)[3];
        assertEquals(colour, ((ColorDrawable) editor.ivBg.getDrawable()).getColor());
        // Done on the background colour closes the whole tool panel, not just the sub-tools.
        click(R.id.iv_bgdone);
        assertFalse(shown(editor.rlSubTool));

        mainTab("Background");
        // Row 8 opens a picture category titled Christmas, whose pictures fill rv_list.
        tapRow(editor.rvBgList, 8);
        assertEquals("Christmas", editor.tv_bgtitle.getText().toString());
        tapRow(editor.rv_list, 1);
        assertTrue(shows(editor.ivBg, R.drawable.christmas2));
        // Only the chosen row's border turns accent; the others stay transparent.
        assertEquals(app.getColor(R.color.colorAccent), border(1));
        assertEquals(Color.TRANSPARENT, border(0));
    }

    /** The colour of the selection border's band on a row of the background list. */
    private int border(int position) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null.
        View frame = editor.rv_list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame);
        // Drawing the foreground at 64 by 64 and sampling (32, 4) reads the middle of the top
        // band, so the band must reach at least five pixels in at that size.
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.getForeground().setBounds(0, 0, 64, 64);
        frame.getForeground().draw(new Canvas(drawn));
        return drawn.getPixel(32, 4);
    }

    @Test
    public void blurSliderBlursTheBackground() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Blur");
        assertTrue(shown(editor.sb_blur));
        slide(editor.sb_blur, 0.5f);
        assertTrue(rule().startsWith("@blur lerp "));
        // "@blur lerp " is 11 characters long, so substring(11) leaves only the amount, which
        // should be near 0.5 for a half slide.
        assertEquals(0.5f, Float.parseFloat(rule().substring(11)), 0.1f);
        assertNotNull(bitmap(editor.ivBg));
    }

    @Test
    public void filterReturnsItsPictureToTheEditor() throws Exception {
        open(EDIT, photo(Color.RED));
        SubActivity sub = openSub("Filter", FilterFragment.class);
        // The filter screen gets the editor's current picture under SELECTED_IMAGES.
        assertEquals(editor.imageUri, sub.getIntent().getParcelableExtra("SELECTED_IMAGES"));
        FilterFragment filter = screen(sub, FilterFragment.class);
        assertEquals(FilterFragment.Companion.getFILTERS().size(), filter.rvthumbView.getAdapter().getItemCount());
        View row = filter.rvthumbView.getChildAt(1);
        // Equal start and end points make this a tap at the centre of the second visible row.
        touch(filter.rvthumbView, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
        TextView name = filter.rvthumbView.getChildAt(1).findViewById(R.id.tv_filter_name);
        assertEquals(app.getResources().getColor(R.color.colorAccent), name.getCurrentTextColor());

        // done closes the sub-screen and hands back its result under the filter request code 25.
        done(sub, 25);
    }

    @Test
    public void adjustSlidesAnEffectAndReturnsItsPicture() throws Exception {
        open(EDIT, photo(Color.RED));
        SubActivity sub = openSub("Adjust", AdjustFrag.class);
        AdjustFrag adjust = screen(sub, AdjustFrag.class);
        // Adjust shows one tab per effect in the order of getEffects, so tab 1 is effect 1.
        assertEquals(adjust.getEffects().size(), adjust.tabLayout.getTabCount());
        tab(adjust.tabLayout, 1);
        Effect contrast = adjust.getEffects().get(1);
        slide(adjust.sbValue, 1f);
        assertEquals(contrast.getMax(), contrast.getValue(), 0.01f);

        // The adjusted picture comes back under the same path the sub-screen was given as PATH.
        assertEquals(sub.getIntent().getStringExtra("PATH"), done(sub, 26));
    }

    @Test
    public void cropOpensTheCropScreenAndItsResultShows() throws Exception {
        open(EDIT, photo(Color.RED));
        Uri before = editor.imageUri;
        mainTab("Crop");
        // A 100 by 100 picture plays the crop result, so its width can be told apart from the
        // 300-wide photo.
        Uri cropped = photo(100, 100, Color.BLUE, Color.BLUE);
        // Code 34 is the crop request, and its answer carries the new picture under the lower-case
        // key path.
        Intent sent = answer(34, new Intent().putExtra("path", cropped.getPath()));

        // The crop screen is chosen by an intent action naming CropFragment, and it gets the
        // uncropped picture as IMAGE_URI.
        assertEquals(CropFragment.class.getName(), sent.getAction());
        assertEquals(before, sent.getParcelableExtra("IMAGE_URI"));
        assertEquals(cropped, editor.imageUri);
        assertEquals(100, bitmap(editor.iv_image).getWidth());
    }

    @Test
    public void effectBlendsATextureThatTheEnginesLoaderOpens() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Effects");
        assertTrue(shown(editor.rv_list));
        // Row 0 sets a rule starting @krblend whose third word is a texture name that the
        // activity's image loader must be able to open.
        tapRow(editor.rv_list, 0);
        String[] rule = rule().split(" ");
        assertEquals("@krblend", rule[0]);
        assertNotNull(activity.imageLoadCallback.loadImage(rule[2], null));
    }

    @Test
    public void sketchModesDrawTheLookTheirNamesSay() throws Exception {
        // This photo's left part is red and its right part blue, as the mirror checks below
        // expect.
        open(EDIT, photo(300, 200, Color.RED, Color.BLUE));
        mainTab("Sketch");
        tapRow(editor.rvSketchModes, 1); // black and white
        assertTrue(shown(editor.llSketchEdit));
        // In black and white mode a black stroke stays black and white paper stays fully opaque.
        assertEquals(Color.BLACK, drawn(Color.BLACK));
        assertEquals(255, Color.alpha(drawn(Color.WHITE)));
        tapRow(editor.rvSketchModes, 2); // white and black
        // White and black swaps these, so a black stroke comes out white.
        assertEquals(Color.WHITE, drawn(Color.BLACK));
        tapRow(editor.rvSketchModes, 5); // colored, over the photo
        tapRow(editor.rv_sketchColor, 2);
        // Colored mode paints strokes in the chosen list colour (index 2) and makes white paper
        // transparent, so the photo shows beneath.
        assertEquals(app.getResources().getIntArray(R.array.color_list)[2], drawn(Color.BLACK));
        assertEquals(0, Color.alpha(drawn(Color.WHITE)));
        tapRow(editor.rvSketchModes, 6); // mirror
        // Mirror flips the layer with a negative scale instead of new pixels.
        assertEquals(-1f, editor.iv_sketchy.getScaleX(), 0f);
        tapRow(editor.rvSketchModes, 7); // dual mirror: the left half twice
        // Dual mirror redraws the bitmap instead: the scale stays 1, and the right edge at x 290
        // shows the red left half copied over.
        assertEquals(1f, editor.iv_sketchy.getScaleX(), 0f);
        assertEquals(Color.RED, near(bitmap(editor.iv_sketchy).getPixel(290, 100)));
        tapRow(editor.rvSketchModes, 3);
        // Mode 3 hides the photo with INVISIBLE, which keeps its place in the layout.
        assertEquals(View.INVISIBLE, editor.iv_image.getVisibility());
        tapRow(editor.rvSketchModes, 0);
        assertNull(editor.iv_sketchy.getDrawable());
        assertTrue(shown(editor.iv_image));
    }

    @Test
    public void frameLiesOverThePhoto() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Frame");
        tapRow(editor.rvtopFrame, 3);
        assertTrue(shows(editor.ivtopFrame, R.drawable.frame3));
        tapRow(editor.rvtopFrame, 0);
        assertNull(editor.ivtopFrame.getDrawable());
    }

    @Test
    public void stickerFromACategoryGoesOnTheStickerView() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Stickers");
        assertTrue(shown(editor.view_sticker));
        // Sticker tab 1 is the crown category, sized from EditorItem's crown list.
        tab(editor.tlSticker, 1);
        assertEquals(EditorItem.Companion.getInstance().getCrown().size(), editor.rv_sticker.getAdapter().getItemCount());
        tapRow(editor.rv_sticker, 0);
        assertTrue(editor.stickerView.getCurrentSticker() instanceof DrawableSticker);
        // Mapping (0, 0) through the sticker's matrix gives its on-screen top-left corner, where
        // the delete icon sits.
        float[] corner = {0, 0};
        editor.stickerView.getCurrentSticker().getMatrix().mapPoints(corner);
        touch(editor.stickerView, corner[0], corner[1], corner[0], corner[1]); // the delete icon
        // Removal is checked on the sticker view's private stickers list.
        assertTrue(((List<?>) field(editor.stickerView, "stickers")).isEmpty());
        click(R.id.ic_back_sticker);
        assertFalse(shown(editor.rlSubTool));
    }

    @Test
    public void textIsAddedEditedAndStyled() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Text");
        assertTrue(shown(editor.viewText));
        editor.textSelected.setText("Hello");
        // Done with text adds a TextSticker and opens the text tools for it.
        click(R.id.iv_text_done);
        TextSticker text = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals("Hello", text.getText());
        assertTrue(shown(editor.text_sticker));

        // Text tool tab 1 edits the chosen sticker: the input is filled with its text, and done
        // rewrites that same sticker.
        tab(editor.tlTextTools, 1);
        assertEquals("Hello", editor.textSelected.getText().toString());
        editor.textSelected.setText("Bye");
        click(R.id.iv_text_done);
        assertEquals("Bye", text.getText());

        tab(editor.tlTextTools, 4);
        assertTrue(shown(editor.sb_text_opacity));
        // Opacity at its lowest gives alpha 40, not 0, so the text stays visible.
        slide(editor.sb_text_opacity, 0f);
        assertEquals(40, text.getAlpha());

        tab(editor.tlTextTools, 1);
        // Saving empty text deletes the sticker instead of keeping a blank one.
        editor.textSelected.setText("");
        click(R.id.iv_text_done);
        assertTrue(((List<?>) field(editor.stickerView, "stickers")).isEmpty());
    }

    @Test
    public void toolsTurnAndMirrorThePhoto() throws Exception {
        open(EDIT, photo(300, 200, Color.RED, Color.BLUE));
        mainTab("Tools");
        // Rotating right swaps the bitmap's sides from 300 by 200 to 200 by 300, and rotating left
        // restores them before the flip.
        click(R.id.iv_rotater);
        assertEquals(200, editor.photo.getWidth());
        assertEquals(300, editor.photo.getHeight());
        click(R.id.iv_rotatel);
        click(R.id.iv_hflip);
        // After a horizontal flip the blue right part lies on the left.
        assertEquals(Color.BLUE, near(editor.photo.getPixel(10, 100)));
        assertEquals(Color.RED, near(editor.photo.getPixel(290, 100)));
    }

    @Test
    public void doneSavesAllLayersInOneJpegAndOpensShare() throws Exception {
        open(SPIRAL, photo(Color.RED));
        // A spiral and a frame are both set, so the saved picture has to merge every layer.
        tapRow(editor.rvSpiral, 2);
        mainTab("Frame");
        tapRow(editor.rvtopFrame, 3);
        click(activity, R.id.iv_done);

        // The share screen is started with the saved file's Uri as result_path, and the file must
        // sit in FileUtil's image directory.
        Uri saved = started(ShareFragment.class.getName()).getParcelableExtra("result_path");
        assertEquals(FileUtil.Companion.getDirectoryForMediaType(FileUtil.MediaType.Image, app), new File(saved.getPath()).getParent());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The file has flMain's on-screen size, not the source photo's size.
        assertEquals(editor.flMain.getWidth(), picture.getWidth());
        assertEquals(editor.flMain.getHeight(), picture.getHeight());
        // The frame lies along the edges; the photo shows inside it and inside the spiral's ring.
        int frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame3).getPixel(1, 32);
        int edge = picture.getPixel(1, picture.getHeight() / 2);
        assertEquals(Color.red(frame), Color.red(edge), 12);
        assertEquals(Color.green(frame), Color.green(edge), 12);
        assertEquals(Color.blue(frame), Color.blue(edge), 12);
        // The centre must stay near pure red, so neither the spiral nor the frame covers the
        // middle.
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Color.red(centre) > 220 && Color.green(centre) < 40 && Color.blue(centre) < 40);
    }

    @Test
    public void doneLeavesTheSelectionOutlineOutOfThePicture() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Text");
        editor.textSelected.setText("Spiral!");
        click(R.id.iv_text_done);
        Sticker text = editor.stickerView.getCurrentSticker();
        // The top-centre of the sticker, mapped to view coordinates, is where a selection outline
        // would run.
        float[] top = {text.getWidth() / 2f, 0};
        text.getMatrix().mapPoints(top);
        click(activity, R.id.iv_done);

        Uri saved = started(ShareFragment.class.getName()).getParcelableExtra("result_path");
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Three rows across that edge must have green below 60; red photo and black text pass, but
        // a white outline would not.
        for (int y = Math.round(top[1]) - 1; y <= Math.round(top[1]) + 1; y++)
            assertTrue(Color.green(picture.getPixel(Math.round(top[0]), y)) < 60); // red photo or black text, no white line
    }

    @Test
    public void backClosesAPanelThenReturnsHome() throws Exception {
        open(EDIT, photo(Color.RED));
        mainTab("Tools");
        // The first back closes the open tool panel; idle lets queued work run before the check.
        activity.onBackPressed();
        idle();
        assertFalse(shown(editor.rlSubTool));
        // The second back removes the editor fragment and shows HomeFragment again.
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SuperEditFragment.class.getName()));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
    }

    /** The colour that a pixel of the sketch takes on the sketch layer. */
    private int drawn(int sketchPixel) {
        // One pixel of the given colour is drawn through iv_sketchy's colour filter onto a blank
        // pixel; with no filter the colour comes back unchanged, so drawn(Color.BLACK) gives
        // BLACK.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.eraseColor(sketchPixel);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(editor.iv_sketchy.getColorFilter());
        new Canvas(out).drawBitmap(pixel, 0, 0, paint);
        return out.getPixel(0, 0);
    }

    /** The pure colour nearest to a JPEG pixel. */
    private static int near(int pixel) {
        // Red wins only if its channel is higher, so (200, 30, 40) gives RED, and a tie gives
        // BLUE.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
