package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taldeza.spiralphoto.activities.SubActivity;
import com.taldeza.spiralphoto.effects.Effect;

import org.junit.Test;

/** The rules the editor's jobs rest on: result keys per request code, adjust reset and compare. */
public class SuperEditRulesTest extends EditorTestBase {

    /** Answers a request of the given code, as the sub-screen of that code does. */
    private void deliver(int requestCode, String key, Uri picture) {
        // A request of that code must be pending for the answer to reach the editor.
        activity.startActivityForResult(new Intent("sub-screen"), requestCode);
        answer(requestCode, new Intent().putExtra(key, picture.getPath()));
    }

    /** Filter (25), adjust (26) and crop (34) are the job tests'; the collage's codes 30, 31 reach the editor too. */
    @Test
    public void eachRequestCodeReadsItsResultKey() throws Exception {
        open(EDIT, photo(Color.RED));
        Uri filtered = photo(101, 100, Color.BLUE, Color.BLUE);
        // Codes 30 and 31 both read the PATH key and replace the editor's image.
        deliver(30, "PATH", filtered);
        assertEquals(filtered, editor.imageUri);
        Uri adjusted = photo(102, 100, Color.BLUE, Color.BLUE);
        deliver(31, "PATH", adjusted);
        assertEquals(adjusted, editor.imageUri);

        // Code 34 does not take its result from PATH, so this answer changes nothing and the 102
        // wide image from code 31 stays.
        deliver(34, "PATH", photo(Color.GREEN));
        assertEquals(adjusted, editor.imageUri);
        assertEquals(102, bitmap(editor.iv_image).getWidth());
    }

    @Test
    public void adjustResetRestoresTheDefaultAndCompareShowsTheOriginal() throws Exception {
        open(EDIT, photo(Color.RED));
        SubActivity sub = openSub("Adjust", AdjustFrag.class);
        AdjustFrag adjust = screen(sub, AdjustFrag.class);
        Effect brightness = adjust.getEffects().get(0);

        slide(adjust.sbValue, 1f);
        assertEquals(brightness.getMax(), brightness.getValue(), 0.01f);
        long now = SystemClock.uptimeMillis();
        // While the compare button is held, the config is empty and the original picture shows; on
        // release, brightness is back at 1.00.
        adjust.ivCompare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("", config(adjust));
        adjust.ivCompare.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(config(adjust).startsWith("@adjust brightness 1.00 "));

        // Reset puts each effect back to its default and the slider to 0; the config then starts
        // with brightness 0.00 and contrast 1.00.
        adjust.ivReset.performClick();
        assertEquals(brightness.getDefaultValue(), brightness.getValue(), 0.01f);
        assertEquals(0f, adjust.sbValue.getProgress(), 0.01f);
        assertTrue(config(adjust).startsWith("@adjust brightness 0.00 @adjust contrast 1.00 "));
    }

    /** The CGE config the picture is shown with (kept by the engine's stand-in). */
    private static String config(AdjustFrag adjust) {
        return (String) field(adjust.ivMain, "filterConfig");
    }
}
