/*
 * Tests the storage permission flow of PermissionHandler on a Robolectric activity.
 * requestPermission calls onGranted at once when READ and WRITE external storage are already held.
 * Otherwise it asks for the ones the manifest lists and keeps the callback waiting.
 * onPermissionsResult settles the waiting callbacks once the answers cover every asked permission:
 * onGranted if all are granted, else one onDenied per refused permission. These calls run on the
 * main looper, so the tests call idle() before checking.
 */
package com.taldeza.spiralphoto.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHandlerTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Activity activity;

    /** Records what the handler reports. */
    static class Recorder extends PermissionCallback {
        int granted;
        final List<String> denied = new ArrayList<>();

        @Override
        public void onGranted() {
            granted++;
        }

        @Override
        public void onDenied(String permission) {
            denied.add(permission);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs tasks posted to the main looper, which is where answered callbacks get called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alreadyGrantedCallsOnGrantedAtOnceWithoutAsking() {
        // With both permissions held, the callback fires synchronously, with no idle, and no
        // request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        Recorder callback = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, callback);
        assertEquals(1, callback.granted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void asksForStorageAndGrantsWhenAllGranted() {
        Recorder callback = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // READ is asked before WRITE, and nothing is reported until the answer comes.
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        assertEquals(0, callback.granted);

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ, WRITE}, new int[]{0, 0});
        idle();
        assertEquals(1, callback.granted);
        assertTrue(callback.denied.isEmpty());
    }

    @Test
    public void deniedPermissionIsReported() {
        Recorder callback = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, callback);
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ, WRITE}, new int[]{0, -1});
        idle();
        assertEquals(0, callback.granted);
        assertEquals(1, callback.denied.size());
        // Only the refused WRITE is named, and onGranted is not called when any permission is
        // refused.
        assertEquals(WRITE, callback.denied.get(0));
    }

    @Test
    public void oneAnswerReachesSeveralWaitingCallbacksOnce() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, first);
        PermissionHandler.getInstance().requestPermission(activity, second);
        // One answer settles both waiting callbacks; the second answer must not call them again,
        // so each count stays at 1.
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ, WRITE}, new int[]{0, 0});
        // A second answer finds no one waiting any more.
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ, WRITE}, new int[]{0, 0});
        idle();
        assertEquals(1, first.granted);
        assertEquals(1, second.granted);
    }

    @Test
    public void partialAnswerKeepsTheCallbackWaiting() {
        Recorder callback = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, callback);
        // An answer naming only READ leaves WRITE open, so the callback waits until a later answer
        // covers it.
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ}, new int[]{0});
        idle();
        assertEquals(0, callback.granted);
        PermissionHandler.getInstance().onPermissionsResult(new String[]{WRITE}, new int[]{0});
        idle();
        assertEquals(1, callback.granted);
    }

    @Test
    public void permissionMissingFromTheManifestIsNotAskedAndTheRestDecides() {
        // Cuts the app's manifest permissions down to READ, so WRITE is neither asked for nor
        // needed for the grant.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .requestedPermissions = new String[]{READ};
        Recorder callback = new Recorder();
        PermissionHandler.getInstance().requestPermission(activity, callback);
        assertArrayEquals(new String[]{READ}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        PermissionHandler.getInstance().onPermissionsResult(new String[]{READ}, new int[]{0});
        idle();
        assertEquals(1, callback.granted);
        assertTrue(callback.denied.isEmpty());
    }
}
