package com.taldeza.spiralphoto.activities

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.taldeza.spiralphoto.utils.FileUtil
import java.io.File

/**
 * Turns the Uris that pickers, the camera and croppers return into file paths.
 */
object PathResolver {

    /** The authority of the app's FileProvider (manifest). */
    fun getAuthority(): String = "com.taldeza.spiralphoto.provider"

    /**
     * file: gives its path. content: gives the MediaStore DATA file when it exists; otherwise (and
     * for Uris of the FileProvider named by authority, which has no DATA) the content is copied into
     * the temp folder and the copy's path is returned. Null when there is no file or no content.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?, authority: String): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        // A DATA path counts only when File says it exists; any other outcome falls through to
        // copying the content.
        if (uri.authority != authority) {
            val data = getDataColumn(context, uri)
            if (data != null && File(data).exists()) return data
        }
        return copyToTempFile(context, uri)
    }

    private fun getDataColumn(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                // The index is -1 when the provider leaves the column out, and moveToFirst is
                // false on an empty cursor; both give null.
                if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
            }
        } catch (e: Exception) {
            // A failing query is treated as no DATA, so getPath copies the content instead.
            e.printStackTrace()
        }
        return null
    }

    private fun copyToTempFile(context: Context, uri: Uri): String? {
        // Nothing is copied when no temp file can be had.
        val file = FileUtil.getTempFile(context, true) ?: return null
        try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // use closes both streams even when the copy throws.
            input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            // A partial copy is deleted, and the caller gets null rather than a truncated file.
            file.delete()
        }
        return null
    }
}
