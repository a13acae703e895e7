/*
 * Checks that AppUtilityMethods hands files to other apps as readable content Uris when viewing a
 * photo, installing an apk and sharing the app.
 */
package com.taldeza.spiralphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUtilityMethodsTest {

    /** A file handed to another app goes as a content Uri that it may read, never as file://. */
    @Test
    public void filesLeaveTheAppAsReadableContentUris() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        photo.createNewFile();
        AppUtilityMethods utils = AppUtilityMethods.Companion.getInstance();
        utils.viewPhoto(activity, photo.getPath());
        utils.installApk(activity, photo.getPath());
        utils.shareApk(activity);
        // Each started intent's Uri comes from its data, or from EXTRA_STREAM when the data is
        // null, so a share intent gets checked too.
        for (int i = 0; i < 3; i++) {
            Intent sent = shadowOf(activity).getNextStartedActivity();
            Uri uri = sent.getData() != null ? sent.getData() : (Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }
}
