/*
 * Robolectric tests that drive the app's activities through clicks, back presses and activity
 * results, then check the intents they start, the results they return, the files they write or
 * delete and the views they show. Each test builds its activity with the main or sub helper, which
 * runs setup() and then idle(). Most steps go through click or idle, which advance the main looper
 * by half a second so posted work and animations settle before any assertion. Work that ends off
 * the main thread is polled with await instead. Native graphics mode gives real pixels, which the
 * crop and bitmap checks read back.
 */
package com.taldeza.spiralphoto.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivo.ratelib.RateDialog;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.fragments.CropFragment;
import com.taldeza.spiralphoto.fragments.GridCollageFragment;
import com.taldeza.spiralphoto.fragments.HomeFragment;
import com.taldeza.spiralphoto.fragments.MyFolderFragment;
import com.taldeza.spiralphoto.fragments.ShareFragment;
import com.taldeza.spiralphoto.utils.AppPreferences;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the home, exit, crop, share and My Folder screens, and the routing they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * The two storage permissions, granted together by main(true) and passed as one request to
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * Robolectric's application: its shadow grants permissions, and its package manager is given
     * resolve infos and installed packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeButtonsOpenThePickerOnceStorageIsGranted() {
        // Starts without storage access, so the collage click below must not reach the picker.
        MainActivity main = main(false);
        click(main, R.id.iv_collage);
        // Drains every intent started for a result so far and checks that none of them is a
        // content picker.
        for (IntentForResult asked; (asked = shadowOf(main).getNextStartedActivityForResult()) != null; )
            assertNotEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(app).grantPermissions(STORAGE);
        // Reports request code 1 as granted for both permissions, since 0 is PERMISSION_GRANTED.
        // The collage click made before the grant is then expected to open the picker by itself.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        int[] buttons = {R.id.iv_collage, R.id.iv_edit, R.id.iv_spiral};
        String[] screens = {"Grid Collage", "edit", "SPIRAL"};
        for (int i = 0; i < 3; i++) {
            // Skipped when i is 0, because the grant above already answers the earlier collage
            // click. The edit and spiral buttons are clicked here.
            if (i > 0) click(main, buttons[i]);
            idle();
            IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
            // Each button asks for the picker with request code 23.
            assertEquals(23, picker.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            // Only the collage picker, at i == 0, allows more than one photo.
            assertEquals(i == 0, picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // pendingPath keeps the label of the chosen screen until the picked photos come back.
            assertEquals(screens[i], main.pendingPath);
        }
    }

    @Test
    public void backOnTheSplashOpensNoScreenAfterItsDelay() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is stopped and destroyed before its delay runs out. The 3000 ms idle then
        // covers any start it had posted.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensABrowserWhenOneExists() {
        MainActivity main = main(true);
        // With no activity able to handle the view intent, the first click starts nothing.
        click(main, R.id.iv_privacy_policy);
        assertNull(shadowOf(main).getNextStartedActivity());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.privacyPolicyUrl)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a handler for exactly this ACTION_VIEW intent, so the second click finds one
        // and starts it with the policy Uri.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        click(main, R.id.iv_privacy_policy);
        assertEquals(view.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void backOnHomeOpensTheExitScreenWhoseButtonsReturnOrClose() {
        MainActivity main = main(true);
        // Back on home starts ExitActivity and finishes the main screen.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(exit, R.id.cancel);
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        // A fresh exit screen, so the yes case does not begin already finishing.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(exit, R.id.yes);
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void cropDoneReturnsTheFrameWhereTheFingerLeftItAsPath() throws Exception {
        // A 40 by 20 picture, blue, whose ten left columns are painted red through the clip 0..10
        // by 0..20.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        Canvas left = new Canvas(wide);
        left.clipRect(0, 0, 10, 20);
        left.drawColor(Color.RED);
        File file = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        args.putParcelable("IMAGE_URI", Uri.fromFile(file));
        // The crop screen reads its picture from the IMAGE_URI argument.
        SubActivity sub = sub(CropFragment.class, args);
        click(sub, R.id.vflip); // the strip runs the full height: this flip shows no change
        // Fixes the frame to a 1:1 ratio before it is dragged.
        click(sub, R.id.button1_1);
        CropImageView crop = sub.findViewById(R.id.cropImageView);
        drag(crop, 20, 10, -40, 10); // the square frame, moved to the left edge
        drag(crop, 20, 20, 10, 10); // its right-bottom corner, moved in: still square
        // Done saves the crop and returns its file path in the result's "path" extra.
        click(sub, R.id.iv_done);
        // Saving ends asynchronously, so this polls until the activity is finishing.
        await(sub::isFinishing);
        assertEquals(RESULT_OK, shadowOf(sub).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(sub).getResultIntent().getStringExtra("path"));
        // The frame is against the left edge, and its corner was pulled from picture point (20,20)
        // to (10,10). That leaves a 10 by 10 square whose columns 0 to 9 are all red, so pixel
        // (9,9) is red.
        assertEquals(10, cropped.getWidth());
        assertEquals(10, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(9, 9));

        // A new crop screen starts unflipped: its flip H mirrors the top-left corner to the top right.
        wide.eraseColor(Color.BLUE);
        // clipRect intersects the earlier clip 0..10 by 0..20, so only the 10 by 10 top-left
        // corner turns red.
        left.clipRect(0, 0, 10, 10);
        left.drawColor(Color.RED);
        // Overwrites the same file, so args still carries its Uri but now points at the new
        // picture.
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        sub = sub(CropFragment.class, args);
        click(sub, R.id.hflip);
        // The flip changes the image held by the view, so the check reads getImageBitmap rather
        // than a saved file.
        Bitmap shown = ((CropImageView) sub.findViewById(R.id.cropImageView)).getImageBitmap();
        // After the horizontal flip, the red corner sits at column 39, row 0.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() - 1, 0));
    }

    /** A finger from one point of the crop view's picture to another, in picture pixels. */
    private static void drag(CropImageView view, float x, float y, float toX, float toY) {
        float[] points = {x, y, toX, toY};
        // The image matrix turns picture pixels into view coordinates inside the padding, which is
        // then added to each point.
        view.getImageMatrix().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN lands on the start point, while MOVE and UP both use the end point.
            int p = i == 0 ? 0 : 2;
            // The events are spaced 20 ms apart on one down time, so together they form a single
            // gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], points[p] + view.getPaddingLeft(), points[p + 1] + view.getPaddingTop(), 0));
        }
        idle();
    }

    @Test
    public void shareShowsThePictureAndSharesItOrGoesHome() throws Exception {
        File saved = picture(app.getCacheDir(), "saved.png", 40, 20);
        SubActivity sub = sub(ShareFragment.class, ShareFragment.newArguments(Uri.fromFile(saved), false));
        View frame = sub.findViewById(R.id.rl_show_case);
        // A 40 by 20 saved picture must get a frame about twice as wide as it is high.
        assertEquals(2.0, frame.getLayoutParams().width / (double) frame.getLayoutParams().height, 0.1);
        click(sub, R.id.more);
        Intent chooser = shadowOf(sub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is given as a content: Uri, not as the file: Uri passed in.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        click(sub, R.id.insta);
        TextView snackbar = sub.findViewById(com.google.android.material.R.id.snackbar_text);
        // With the target app not installed, the button shows a snackbar with the not-found text
        // instead of starting anything.
        assertEquals(sub.getString(R.string.instagram_not_found), snackbar.getText().toString());
        PackageInfo snapchat = new PackageInfo();
        snapchat.packageName = "com.snapchat.android";
        // Installing a package with that name makes the next button's share intent target it.
        shadowOf(app.getPackageManager()).installPackage(snapchat);
        click(sub, R.id.snapchat);
        assertEquals("com.snapchat.android", shadowOf(sub).getNextStartedActivity().getPackage());
        // Done goes back to the main screen and closes this one.
        click(sub, R.id.iv_done);
        assertEquals(MainActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sub.isFinishing());
    }

    @Test
    public void backOnShareShowsTheRateDialogOnceThenLeaves() throws Exception {
        // The picture sits in the app's saved-images folder, as a finished save would leave it.
        File saved = picture(savedFolder(), "saved.png", 40, 20);
        SubActivity sub = sub(ShareFragment.class, ShareFragment.newArguments(Uri.fromFile(saved), false));
        // The first back press shows the rate dialog and keeps the screen open.
        sub.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(sub.isFinishing());
        // Rate now records the click in AppPreferences and opens a market: Uri.
        rate.findViewById(R.id.tv_ratenow).performClick();
        assertTrue(AppPreferences.getInstance().isRateClicked(sub));
        assertEquals("market", shadowOf(sub).getNextStartedActivity().getData().getScheme());
        RateDialog.create(sub);
        RateDialog.showRateDialog(sub); // once rated, the library itself shows it no more
        // No new dialog appears once rated, so the latest dialog is still the first one.
        assertSame(rate, ShadowDialog.getLatestDialog());
        // With the dialog already handled, back now leaves the screen.
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
    }

    @Test
    public void myFolderListsNewestFirstOpensShareAndDeletesAfterConfirming() throws Exception {
        // Serves the media authority, so deletes made through MediaStore reach a provider with no
        // rows.
        Robolectric.setupContentProvider(EmptyMediaStore.class, "media");
        MainActivity main = main(true);
        click(main, R.id.iv_folder);
        awaitList(main);
        // No saved pictures yet, so the empty text shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtEmpty).getVisibility());
        MyFolderFragment left = fragment(main, MyFolderFragment.class);
        main.onBackPressed();
        idle();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        // Its loader, had it run only now, finds the fragment detached and lists nothing.
        Field loadTask = MyFolderFragment.class.getDeclaredField("loadTask");
        // Runs the loader of the fragment already left behind. The check is only that running it
        // late does not fail.
        loadTask.setAccessible(true);
        ((Runnable) loadTask.get(left)).run();

        File older = picture(savedFolder(), "older.png", 20, 20), newer = picture(savedFolder(), "newer.png", 20, 20);
        // Timestamps are in milliseconds, and the larger one belongs to newer, which must be
        // listed first.
        older.setLastModified(1000000);
        newer.setLastModified(2000000);
        click(main, R.id.iv_folder);
        awaitList(main);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Both saved pictures are laid out as rows.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        // The title of each row shows the file's full path.
        assertEquals(newer.getPath(), ((TextView) first.findViewById(R.id.tittle)).getText().toString());
        first.performClick();
        idle();
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share screen is asked for by action, the fragment's class name, with the file Uri in
        // "result_path".
        assertEquals(ShareFragment.class.getName(), share.getAction());
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra("result_path"));

        // A long click starts selection, which brings up the done icon as delete.
        first.performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_done).getVisibility());
        // Back with a selection clears the selection and stays on My Folder.
        main.onBackPressed(); // clears the selection and stays
        assertTrue(fragment(main, MyFolderFragment.class).isVisible());
        assertFalse(main.findViewById(R.id.iv_done).isShown());
        list.getChildAt(0).performLongClick();
        click(main, R.id.iv_done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(newer.exists());
        click(main, R.id.iv_done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the newer file was selected, so it alone goes, and the list shrinks to one row.
        idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // The overlay that blocks input during the delete is gone once it ends.
        assertFalse(main.findViewById(R.id.stop_all_actions).isShown());
    }

    @Test
    public void cameraResultOpensTheChosenScreenWithThePhoto() throws Exception {
        MainActivity main = main(true);
        File photo = picture(app.getCacheDir(), "photo.png", 30, 30);
        // Asks for the camera on behalf of the collage screen, by the same label that pendingPath
        // holds.
        main.openCameraWithPath("Grid Collage", null);
        idle();
        // Sets the output Uri by hand, since no camera runs here to fill it.
        main.cameraImageUri = Uri.fromFile(photo);
        // The camera result carries no data, so the photo is found only through cameraImageUri.
        main.onActivityResult(BaseActivity.CAMERA_REQUEST_CODE, RESULT_OK, null);
        idle();
        GridCollageFragment collage = fragment(main, GridCollageFragment.class);
        // The collage opens with the photo's path as its first selected image.
        assertEquals(photo.getPath(), collage.getArguments().getStringArrayList("SELECTED_IMAGES").get(0));
    }

    private MainActivity main(boolean granted) {
        // Permissions are granted before setup, so the activity sees them from its first lifecycle
        // call.
        if (granted) shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private SubActivity sub(Class<? extends Fragment> screen, Bundle args) {
        // The fragment's class name becomes the intent action that picks the screen, and args
        // become its extras.
        Intent intent = new Intent(app, SubActivity.class).setAction(screen.getName()).putExtras(args);
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idle();
        return sub;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Fragments are tagged with their class name. A missing tag gives null, which cast passes
        // through.
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Runs the main looper half a second on, so posted work and screen animations finish. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time so background threads can go on, then idles the
        // looper to deliver their posts. The loop runs at most 500 rounds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for My Folder's loader thread to show either the list or the empty text. */
    private static void awaitList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The loader is finished once it has either set an adapter or shown the empty text.
        await(() -> list.getAdapter() != null || main.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE);
    }

    private File savedFolder() {
        // The folder FileUtil reports for images, created if it does not exist yet.
        File dir = new File(FileUtil.Companion.getDirectoryForMediaType(FileUtil.MediaType.Image, app));
        dir.mkdirs();
        return dir;
    }

    private static File picture(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank, fully transparent PNG; only its size matters to the callers.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The device's MediaStore, here without rows: a delete matches none. */
    public static class EmptyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * No cursor: any query through this provider gets null.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
