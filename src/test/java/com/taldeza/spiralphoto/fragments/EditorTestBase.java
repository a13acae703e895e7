package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.activities.SubActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Drives the photo editor as a user does: the app's main screen, home's edit or spiral button, the
 * picker's answer (request code 23), then taps on the editor and the sub-screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity activity;
    protected SuperEditFragment editor;
    private int photos;

    /** A JPEG whose left half has one colour and right half another. */
    protected Uri photo(int width, int height, int left, int right) throws IOException {
        File dir = new File(app.getFilesDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "photo" + (++photos) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = width / 2; x < width; x++) for (int y = 0; y < height; y++) bitmap.setPixel(x, y, right);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /** Home's edit (or spiral) button, then the picker's answer with the photo. */
    protected void open(int homeButton, Uri photo) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(homeButton).performClick();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", photo));
        answer(23, picked);
        editor = (SuperEditFragment) activity.getSupportFragmentManager().findFragmentByTag(SuperEditFragment.class.getName());
        assertNotNull(editor);
    }

    /** Answers the screen last started for a result, which must have been asked with requestCode. */
    protected Intent answer(int requestCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing opened for request " + requestCode, started);
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
        return started.intent;
    }

    /** The next screen started with the given action (a sub-screen's fragment name). */
    protected Intent started(String action) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (action.equals(i.getAction())) return i;
        }
        throw new AssertionError("nothing opened with " + action);
    }

    /** Runs a sub-screen as SubActivity with the intent the editor sent. */
    protected SubActivity sub(Intent intent) {
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idle();
        return sub;
    }

    protected static void idle() {
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the tab as a finger does. */
    protected static void tab(TabLayout tabs, int index) {
        tabs.getTabAt(index).view.performClick();
        idle();
    }

    /** Taps the main tab with this tag (EditorItem.getMainTabs). */
    protected void mainTab(String tag) {
        TabLayout tabs = editor.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) if (tag.equals(tabs.getTabAt(i).getTag())) tab(tabs, i);
    }

    /** Taps the clickable part of a row of a list. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View target = clickable(list.findViewHolderForAdapterPosition(position).itemView);
        assertNotNull("row " + position + " has nothing to tap", target);
        target.performClick();
        idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger put down at x, y, moved to toX, toY and lifted. */
    protected static void touch(View view, float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** Slides a StartPointSeekBar to the given fraction of its width. */
    protected static void slide(View seekBar, float fraction) {
        float y = seekBar.getHeight() / 2f;
        touch(seekBar, fraction * seekBar.getWidth(), y, fraction * seekBar.getWidth(), y);
    }

    protected static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Whether the view shows the drawable resource. */
    protected boolean shows(ImageView view, int drawable) {
        Bitmap shown = bitmap(view);
        return shown != null && shown.sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void click(int id) {
        editor.getView().findViewById(id).performClick();
        idle();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static final int EDIT = R.id.iv_edit;
    protected static final int SPIRAL = R.id.iv_spiral;
}
