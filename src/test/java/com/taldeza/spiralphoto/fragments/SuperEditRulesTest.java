package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.SubActivity;
import com.taldeza.spiralphoto.effects.Effect;
import com.taldeza.spiralphoto.utils.FileUtil;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;

/** The rules the editor's jobs rest on: result keys per request code, adjust reset, the save. */
public class SuperEditRulesTest extends EditorTestBase {

    /** Answers a request of the given code, as the sub-screen of that code does. */
    private void deliver(int requestCode, String key, Uri picture) {
        activity.startActivityForResult(new Intent("sub-screen"), requestCode);
        answer(requestCode, new Intent().putExtra(key, picture.getPath()));
    }

    @Test
    public void eachRequestCodeReadsItsResultKey() throws Exception {
        open(EDIT, photo(300, 200, Color.RED, Color.RED));
        int[] codes = {25, 26, 30, 31, 34};
        String[] keys = {"PATH", "PATH", "PATH", "PATH", "path"};
        for (int i = 0; i < codes.length; i++) {
            Uri picture = photo(100 + i, 100, Color.BLUE, Color.BLUE);
            deliver(codes[i], keys[i], picture);
            assertEquals("request " + codes[i], picture, editor.imageUri);
            assertEquals(100 + i, bitmap(editor.iv_image).getWidth());
        }
        Uri ignored = photo(50, 50, Color.GREEN, Color.GREEN);
        deliver(34, "PATH", ignored);
        assertEquals(104, bitmap(editor.iv_image).getWidth());
    }

    @Test
    public void adjustResetRestoresTheDefaultAndCompareShowsTheOriginal() throws Exception {
        Uri picture = photo(300, 200, Color.RED, Color.RED);
        File out = new File(app.getCacheDir(), "adjusted.jpg");
        Intent intent = new Intent(app, SubActivity.class).setAction(AdjustFrag.class.getName())
                .putExtras(AdjustFrag.Companion.newArguments(picture, out.getPath()));
        SubActivity sub = sub(intent);
        AdjustFrag adjust = (AdjustFrag) sub.getSupportFragmentManager().findFragmentByTag(AdjustFrag.class.getName());
        Effect brightness = adjust.getEffects().get(0);

        slide(adjust.sbValue, 1f);
        assertEquals(brightness.getMax(), brightness.getValue(), 0.01f);
        assertTrue(config(adjust).startsWith("@adjust brightness 1.00 "));
        long now = SystemClock.uptimeMillis();
        adjust.ivCompare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("", config(adjust));
        adjust.ivCompare.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(config(adjust).startsWith("@adjust brightness 1.00 "));

        adjust.ivReset.performClick();
        assertEquals(brightness.getDefaultValue(), brightness.getValue(), 0.01f);
        assertEquals(0f, adjust.sbValue.getProgress(), 0.01f);
        assertTrue(config(adjust).startsWith("@adjust brightness 0.00 @adjust contrast 1.00 "));

        click(sub, R.id.iv_done);
        assertEquals(out.getPath(), shadowOf(sub).getResultIntent().getStringExtra("PATH"));
        assertEquals(300, BitmapFactory.decodeFile(out.getPath()).getWidth());
    }

    @Test
    public void saveRendersAllLayersIntoOneSavedJpeg() throws Exception {
        open(EDIT, photo(300, 200, Color.RED, Color.RED));
        File folder = new File(FileUtil.Companion.getDirectoryForMediaType(FileUtil.MediaType.Image, app));
        int before = folder.exists() ? folder.list().length : 0;
        mainTab("Frame");
        tapRow(editor.rvtopFrame, 3);

        editor.onEditDone();
        idle();

        assertEquals(before + 1, folder.list().length);
        Uri saved = started(ShareFragment.class.getName()).getParcelableExtra("result_path");
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.flMain.getWidth(), picture.getWidth());
        assertEquals(editor.flMain.getHeight(), picture.getHeight());
        int frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame3).getPixel(32, 32);
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertEquals(Color.red(frame), Color.red(centre), 12);
        assertEquals(Color.green(frame), Color.green(centre), 12);
        assertEquals(Color.blue(frame), Color.blue(centre), 12);
    }

    /** The CGE config the picture is shown with (kept by the engine's stand-in). */
    private static String config(AdjustFrag adjust) throws Exception {
        Field field = adjust.ivMain.getClass().getDeclaredField("filterConfig");
        field.setAccessible(true);
        return (String) field.get(adjust.ivMain);
    }
}
