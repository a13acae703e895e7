// Small working replacement for SimpleCropView's Utils: the Uri of a picker's result, keeping the
// read permission when the picker (the system's document picker) offers it for keeps.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        if ((intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            context.getContentResolver().takePersistableUriPermission(uri,
                    intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }
}
