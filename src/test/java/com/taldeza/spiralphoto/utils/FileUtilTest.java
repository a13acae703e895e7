/*
 * Robolectric tests of FileUtil's storage rules, each using the test application as context.
 * initStorage must create both the image directory and the temp directory. getTempFile(context,
 * false) must give a .jpg in the image directory, the same directory ImageUtility's
 * getImageFileDirectory returns, while scratch files from getTempFile(context, true) and
 * getNewJpgImageFile land in the temp directory. getSharableUri must turn a file Uri into a
 * content Uri under the app's provider authority and hand a content Uri back unchanged.
 */
package com.taldeza.spiralphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The image directory path as FileUtil reports it; the tests compare it with the parent path
     * of the files FileUtil makes.
     */
    private String images() {
        return FileUtil.Companion.getDirectoryForMediaType(FileUtil.MediaType.Image, context);
    }

    @Test
    public void initStorageCreatesBothFolders() {
        FileUtil.Companion.initStorage(context);
        assertTrue(new File(images()).isDirectory());
        assertTrue(new File(FileUtil.Companion.getTempDirectoryPath(context)).isDirectory());
    }

    @Test
    public void savedPicturesGoWhereMyFolderLooks() {
        File saved = FileUtil.Companion.getTempFile(context, false);
        assertEquals(images(), saved.getParent());
        assertEquals(new File(images()), ImageUtility.Companion.getInstance().getImageFileDirectory(context));
        assertTrue(saved.getName().endsWith(".jpg"));
    }

    @Test
    public void scratchFilesGoToTheTempFolder() {
        String temp = FileUtil.Companion.getTempDirectoryPath(context);
        assertEquals(temp, FileUtil.Companion.getTempFile(context, true).getParent());
        assertEquals(temp, FileUtil.Companion.getNewJpgImageFile(context).getParent());
        // initStorage is not called in this test, so the temp folder must exist after the calls
        // above alone.
        assertTrue(new File(temp).isDirectory());
    }

    @Test
    public void fileUriBecomesAProviderUri() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; an earlier test's data
        // directory is not this one's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        // The file is never created; the test expects only its path to be mapped to a provider
        // Uri.
        File file = new File(context.getCacheDir(), "shared.jpg");
        Uri uri = FileUtil.Companion.getSharableUri(context, Uri.fromFile(file));
        assertEquals("content", uri.getScheme());
        assertEquals("com.taldeza.spiralphoto.provider", uri.getAuthority());

        Uri content = Uri.parse("content://media/external/images/media/1");
        // assertSame: a Uri that is already a content Uri must come back as the same object, not a
        // rebuilt one.
        assertSame(content, FileUtil.Companion.getSharableUri(context, content));
    }
}
