package com.taldeza.spiralphoto.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.taldeza.spiralphoto.Constants
import com.taldeza.spiralphoto.activities.PathResolver
import java.io.File

/**
 * The app's folders and file names: saved pictures go to Pictures/<PHOTO_ROOT_NAME> (the folder My
 * Folder lists), scratch copies to Pictures/<TEMP_IMAGE_DIRECTORY>.
 */
class FileUtil {

    enum class MediaType { Image }

    companion object {

        /** Creates the picture and temp folders once storage may be written. */
        fun initStorage(context: Context) {
            // mkdirs gives false when the folder already exists, so its result is not needed here.
            File(getDirectoryForMediaType(MediaType.Image, context)).mkdirs()
            File(getTempDirectoryPath(context)).mkdirs()
        }

        fun getDirectoryForMediaType(mediaType: MediaType, context: Context): String {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return when (mediaType) {
                MediaType.Image -> File(pictures, Constants.PHOTO_ROOT_NAME).absolutePath
            }
        }

        fun getTempDirectoryPath(context: Context): String {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File(pictures, Constants.TEMP_IMAGE_DIRECTORY).absolutePath
        }

        /** Millisecond time stamp, so names made one after another sort by age. */
        fun getTempFileName(): String = "IMG_" + System.currentTimeMillis() + ".jpg"

        /** The index keeps names apart when several files are written in the same millisecond. */
        fun getIndexedFileName(index: Int): String = "IMG_" + System.currentTimeMillis() + "_" + index + ".png"

        /**
         * temporary = true: a scratch copy in the temp folder; false: a new picture in the saved
         * pictures folder. Null when the folder cannot be made.
         */
        fun getTempFile(context: Context, temporary: Boolean): File? {
            val dir = File(if (temporary) getTempDirectoryPath(context) else getDirectoryForMediaType(MediaType.Image, context))
            // exists comes first because mkdirs also gives false for a folder already there.
            if (!dir.exists() && !dir.mkdirs()) return null
            // The name comes from the clock alone, so two files made in one millisecond get the
            // same name.
            return File(dir, getTempFileName())
        }

        /** A new file for an edited picture (e.g. a crop result) in the temp folder. */
        fun getNewJpgImageFile(context: Context): File = getTempFile(context, true)!!

        /** file: Uris become content: Uris of the app's FileProvider; others are returned as they are. */
        fun getSharableUri(context: Context, uri: Uri): Uri {
            // A null scheme is not "file", so such a Uri is returned as it is too.
            if (ContentResolver.SCHEME_FILE != uri.scheme) return uri
            // The authority must match the provider declared as packageName + ".provider". A Uri
            // without a path throws here.
            return FileProvider.getUriForFile(context, context.packageName + ".provider", File(uri.path!!))
        }

        /**
         * Null when unresolved. Content without a file path is copied into the temp folder.
         */
        fun getRealPathFromUri(context: Context, uri: Uri): String? =
                PathResolver.getPath(context, uri, PathResolver.getAuthority())
    }
}
