package com.taldeza.spiralphoto.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.activities.SubActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the photo editor as a user does: the app's main screen, home's edit or spiral button, the
 * picker's answer (request code 23), then taps on the editor and the sub-screens it opens. The app
 * driving (photos, answers, touches) is the collage tests'.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "org.wysaid", shadows = EditorTestBase.Engine.class)
public abstract class EditorTestBase extends CollageTestBase {
    /**
     * Null until open() has run. After open() it holds the editor fragment that the picker's
     * answer placed under its class name.
     */
    protected SuperEditFragment editor;

    /** The CGE stand-in as the editor calls it, keeping each rule the editor hands the engine. */
    @Implements(CGENativeLibrary.class)
    public static class Engine {
        /**
         * Static, so it outlives each test. Nothing here clears it, so rule() reads the latest
         * entry across the whole run.
         */
        static final List<String> rules = new ArrayList<>();

        @Implementation
        protected static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String rule, float intensity) {
            // Every call is recorded, in call order, before any result is returned.
            rules.add(rule);
            // Returns a new mutable ARGB_8888 copy, so the editor can change or recycle the result
            // without touching the bitmap it passed in.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /** The last rule the editor handed the engine. */
    protected static String rule() {
        // Throws IndexOutOfBoundsException if the editor has not yet handed the engine any rule.
        return Engine.rules.get(Engine.rules.size() - 1);
    }

    /** Home's edit (or spiral) button, then the picker's answer with the photo. */
    protected void open(int homeButton, Uri photo) {
        // Both storage permissions are granted before the activity is built, so permission checks
        // pass from the first call onward.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        activity.findViewById(homeButton).performClick();
        answer(23, picked(photo));
        // The editor is looked up by its class name as the tag. Null here means the picker's
        // answer did not open the editor.
        editor = (SuperEditFragment) activity.getSupportFragmentManager().findFragmentByTag(SuperEditFragment.class.getName());
        assertNotNull(editor);
    }

    /** Taps the main tab that opens a sub-screen and runs that screen (SubActivity) as asked. */
    protected SubActivity openSub(String tab, Class<? extends Fragment> screen) {
        mainTab(tab);
        // Peeks without removing. The action carries the class name of the fragment the sub-screen
        // is to run.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getAction());
        // SubActivity is built from the very intent the editor started, so it sees the same action
        // and extras.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idle();
        return sub;
    }

    /**
     * Taps the sub-screen's done button and hands its answer to the editor (request requestCode);
     * returns the picture's path given under "PATH", which the editor now shows.
     */
    protected String done(SubActivity sub, int requestCode) {
        click(sub, R.id.iv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        String path = shadowOf(sub).getResultIntent().getStringExtra("PATH");
        assertTrue(new File(path).isFile());
        answer(requestCode, shadowOf(sub).getResultIntent());
        // After the answer, the editor's imageUri must point at the returned file.
        assertEquals(path, editor.imageUri.getPath());
        return path;
    }

    protected static <T extends Fragment> T screen(SubActivity sub, Class<T> type) {
        return type.cast(sub.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Taps the tab as a finger does. */
    protected static void tab(TabLayout tabs, int index) {
        tabs.getTabAt(index).view.performClick();
        idle();
    }

    /** Taps the main tab with this tag (EditorItem.getMainTabs). */
    protected void mainTab(String tag) {
        TabLayout tabs = editor.tabLayout;
        // The loop has no break. A tag matching no tab taps nothing, and a tag shared by several
        // tabs taps each of them.
        for (int i = 0; i < tabs.getTabCount(); i++) if (tag.equals(tabs.getTabAt(i).getTag())) tab(tabs, i);
    }

    /** Taps the clickable part of a row of a list. */
    protected static void tapRow(RecyclerView list, int position) {
        // The row is scrolled into place first, because findViewHolderForAdapterPosition returns
        // null for rows not laid out, and the next line would then throw.
        list.scrollToPosition(position);
        idle();
        View target = clickable(list.findViewHolderForAdapterPosition(position).itemView);
        assertNotNull("row " + position + " has nothing to tap", target);
        target.performClick();
        idle();
    }

    /**
     * Depth-first search in child order. Returns the view itself or the first descendant with a
     * click listener, or null if there is none.
     */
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

    /**
     * Null when the view has no drawable or a drawable that is not a BitmapDrawable.
     */
    protected static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Whether the view shows the drawable resource. */
    protected boolean shows(ImageView view, int drawable) {
        Bitmap shown = bitmap(view);
        // sameAs compares size, config and every pixel, so the shown bitmap must match the decoded
        // resource exactly.
        return shown != null && shown.sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Looks ids up only inside the editor's view, so an id the activity also uses resolves to the
     * editor's copy.
     */
    @Override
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
