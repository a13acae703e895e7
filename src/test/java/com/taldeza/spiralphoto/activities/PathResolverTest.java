/*
 * Tests PathResolver.getPath on each kind of Uri: a file Uri, a null Uri, a content row whose DATA
 * column names a file, a content row with no DATA value, a Uri whose authority is passed as the
 * app's own, and an authority that no provider serves. Every test registers the same MediaProvider
 * under its own authority. Before that, it sets the static data field, which gives the value of
 * the single row the provider returns. Where a copy is expected, the test registers the bytes the
 * content resolver must return, then reads the written file back and compares the bytes.
 */
package com.taldeza.spiralphoto.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.taldeza.spiralphoto.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PathResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A media provider whose rows name their file in the DATA column. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The field is static because Robolectric makes the provider instance itself. The value
         * stays between tests, so each test that registers the provider sets it first, null
         * included.
         */
        static String data;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets a one-row cursor with only the DATA column, whatever the Uri,
            // projection or selection. When data is null, the row holds a null.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{data});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a real file into the cache folder, so the tests can compare its absolute path and its
     * contents.
     */
    private File picture(String name, byte[] bytes) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void fileUriGivesItsPath() {
        Uri uri = Uri.fromFile(new File("/sdcard/Pictures/a.jpg"));
        assertEquals("/sdcard/Pictures/a.jpg", PathResolver.getPath(context, uri, PathResolver.INSTANCE.getAuthority()));
    }

    @Test
    public void noUriGivesNull() {
        assertNull(PathResolver.getPath(context, null, PathResolver.INSTANCE.getAuthority()));
    }

    @Test
    public void mediaStoreRowGivesItsDataFile() throws IOException {
        File file = picture("row.jpg", new byte[]{1, 2, 3});
        MediaProvider.data = file.getAbsolutePath();
        // This authority differs from the one PathResolver is given, so the resolver uses the DATA
        // column that the row returns.
        Robolectric.setupContentProvider(MediaProvider.class, "test.media");
        Uri uri = Uri.parse("content://test.media/images/7");
        assertEquals(file.getAbsolutePath(), PathResolver.getPath(context, uri, PathResolver.INSTANCE.getAuthority()));
    }

    @Test
    public void contentWithoutDataFileIsCopiedIntoTheTempFolder() throws IOException {
        byte[] bytes = {9, 8, 7, 6};
        MediaProvider.data = null;
        Robolectric.setupContentProvider(MediaProvider.class, "test.documents");
        Uri uri = Uri.parse("content://test.documents/document/image%3A7");
        // The provider has no openFile, so the shadow content resolver supplies these bytes when
        // the Uri is opened.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));

        String path = PathResolver.getPath(context, uri, PathResolver.INSTANCE.getAuthority());
        // The parent folder shows that the copy was written to the temp folder, and the byte
        // comparison shows that the content was copied.
        assertEquals(FileUtil.Companion.getTempDirectoryPath(context), new File(path).getParent());
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void uriOfTheOwnProviderIsCopiedEvenWithDataColumn() throws IOException {
        byte[] bytes = {5, 4};
        MediaProvider.data = picture("own.jpg", bytes).getAbsolutePath();
        Robolectric.setupContentProvider(MediaProvider.class, "test.own");
        Uri uri = Uri.parse("content://test.own/cache/own.jpg");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));

        // Passing "test.own" as the authority makes this Uri count as coming from the app's own
        // provider.
        String path = PathResolver.getPath(context, uri, "test.own");
        // Although the row names an existing file, the result is a different path holding the same
        // bytes, so the resolver copied the file.
        assertNotEquals(MediaProvider.data, path);
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void contentNoOneServesGivesNull() {
        // No provider is registered for this authority, so there is no row and nothing to copy,
        // and getPath returns null.
        Uri uri = Uri.parse("content://nobody.here/images/1");
        assertNull(PathResolver.getPath(context, uri, PathResolver.INSTANCE.getAuthority()));
    }
}
