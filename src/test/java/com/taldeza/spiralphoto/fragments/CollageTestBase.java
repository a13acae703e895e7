package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView;
import com.taldeza.spiralphoto.layout.ImageLayer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the collage editor as a user does: the app's main screen, home's collage button, the
 * picker's answer (request code 23) with photos written to the app's storage, then taps, drags and
 * the answers of the screens the editor opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class CollageTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    protected GridCollageFragment collage;
    /**
     * This counts photos so every file gets a new name: photo1.jpg, photo2.jpg and so on.
     */
    private int photos;

    /** A JPEG of the given size, its left half in one colour and its right half in another. */
    protected Uri photo(int width, int height, int left, int right) throws IOException {
        File dir = new File(app.getFilesDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "photo" + (++photos) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        // The right colour starts at width / 2. For an odd width such as 5, columns 2..4 are right
        // and 0..1 are left.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, right);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so decoded colours may differ slightly from the ones
            // drawn.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    protected Uri photo(int color) throws IOException {
        // This is a 300 by 200 photo in one colour.
        return photo(300, 200, color, color);
    }

    /** What the picker returns: the chosen Uris as ClipData. */
    protected static Intent picked(Uri... uris) {
        // At least one Uri is needed, or uris[0] throws. The first Uri makes the clip and the
        // others are added in order.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /**
     * Answers the screen last started for a result, which must have been asked with requestCode.
     * As on a device, the editor is stopped while that screen is on top, and the result arrives
     * when it starts again, before it resumes.
     */
    protected Intent answer(int requestCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no screen was opened for request " + requestCode, started);
        assertEquals(requestCode, started.requestCode);
        // The editor goes through pause and stop as another screen covers it.
        controller.pause().stop();
        controller.restart();
        // The result is delivered after restart (onRestart, onStart) and before onResume, as on a
        // device.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        controller.resume();
        idle();
        // The picker's intent is returned so callers can check what was asked.
        return started.intent;
    }

    /** Starts the app's main screen, taps home's collage button and picks the photos. */
    protected void open(Uri... photos) {
        // With storage granted, the collage button opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        activity.findViewById(R.id.iv_collage).performClick();
        answer(23, picked(photos));
        // The editor is found by its class-name tag.
        collage = (GridCollageFragment) activity.getSupportFragmentManager().findFragmentByTag(GridCollageFragment.class.getName());
        assertNotNull(collage);
    }

    /** Runs the main thread's work, with time for layout passes and posted delays. */
    protected static void idle() {
        // These are four 300 ms steps, so work posted in one step still runs in a later one.
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Waits for background work (tasks, image loads) to reach the main thread. */
    protected static void waitFor(BooleanSupplier done) {
        // The deadline is 20 seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A real sleep lets background threads move forward between looper turns.
            SystemClock.sleep(20);
        }
        idle();
    }

    /** The next screen started with the given action (a sub-screen's fragment name), waiting for it. */
    protected Intent started(String action) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every started intent read here is consumed, including ones with other actions.
            // Reading stops at the first match.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(activity).getNextStartedActivity()) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected void tab(int index) {
        TabLayout tabs = collage.tabLayout;
        // The tab's own view is tapped, as a finger would, not selected in code.
        tabs.getTabAt(index).view.performClick();
        idle();
    }

    protected void click(int id) {
        collage.rootView.findViewById(id).performClick();
        idle();
    }

    /** Taps the middle of a row of a list as a finger does. */
    protected static void tapRow(RecyclerView list, int position) {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are in the list's coordinates, which the touch is sent in.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        touch(list, x, y, x, y);
    }

    /** A finger down and up (or moved) at x, y of the view. */
    protected static void touch(View view, float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // When toX and toY equal x and y, every event lands on one point, so this reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** Slides a StartPointSeekBar to the given fraction of its width. */
    protected static void slide(View seekBar, float fraction) {
        float y = seekBar.getHeight() / 2f;
        // The slide always starts at the bar's left edge.
        touch(seekBar, 0, y, fraction * seekBar.getWidth(), y);
    }

    /** The cells of the collage in template order. */
    protected List<AdvancedImageView> cells() {
        List<AdvancedImageView> cells = new ArrayList<>();
        // This is a depth-first walk with children in index order.
        collect(collage.fl_dynamic, AdvancedImageView.class, cells);
        return cells;
    }

    protected List<AdvancedImageView> filled() {
        List<AdvancedImageView> filled = new ArrayList<>();
        // A cell counts as filled when it carries an ImageLayer under imageview_key.
        for (AdvancedImageView cell : cells()) if (layer(cell) != null) filled.add(cell);
        return filled;
    }

    protected static ImageLayer layer(View cell) {
        return (ImageLayer) cell.getTag(R.string.imageview_key);
    }

    protected static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    protected static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    protected static Object field(Object owner, String name) {
        // getDeclaredField sees only one class, so superclasses are searched up from the runtime
        // class. The nearest match wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A drag event carrying the dragged view as its local state (DragEvent.obtain is hidden). */
    protected static DragEvent drag(int action, View dragged) {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            // This takes the obtain overload with the most parameters.
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean actionSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                // Only the first int parameter gets the action; later ints get 0.
                args[i] = actionSet ? 0 : action;
                actionSet = true;
            } else if (types[i] == float.class) {
                args[i] = 0f;
            } else if (types[i] == boolean.class) {
                args[i] = true;
            } else if (types[i] == Object.class) {
                // Every Object parameter gets the dragged view; other reference types stay null.
                args[i] = dragged;
            }
        }
        try {
            obtain.setAccessible(true);
            return (DragEvent) obtain.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Long-press drag of one cell's photo onto another: every filled cell hears the drag. */
    protected void dragPhoto(AdvancedImageView from, AdvancedImageView onto) {
        // The filled cells are captured before the drop, so ENDED reaches the same cells even
        // after the drop changes them.
        List<AdvancedImageView> listening = filled();
        for (View cell : listening) cell.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, from));
        // Only the target cell hears ENTERED and DROP.
        onto.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENTERED, from));
        onto.dispatchDragEvent(drag(DragEvent.ACTION_DROP, from));
        for (View cell : listening) cell.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, from));
        idle();
    }
}
