/*
 * The test runs on Robolectric's paused main looper, so nothing posted by an activity happens
 * until the test idles it. start() idles it to move from the splash screen to the home screen, and
 * checks each step. shot() idles it again before drawing, so the window has been laid out and has
 * a size. NATIVE graphics mode makes root.draw produce real pixels in the saved files.
 */
package com.taldeza.spiralphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.activities.SplashActivity;
import com.taldeza.spiralphoto.fragments.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the app from SplashActivity as a user's tap would, follows it to the
 * home screen and writes a picture of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "splash");
        // Runs only the work that falls due within 3000 ms. If SplashActivity has started no
        // activity by then, getNextStartedActivity returns null and the next line throws a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the intent the splash screen sent, so it gets the same extras
        // a real launch would give it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets pending fragment transactions commit, so HomeFragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
        shot(main, "home");
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    static void shot(Activity activity, String name) throws Exception {
        // Bitmap.createBitmap throws on a zero width or height, so the layout pass must run before
        // the decor view's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, so the folder is made under wherever the
        // test runs.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + ": " + file.getAbsolutePath());
    }
}
