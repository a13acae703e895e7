// Small working replacement for SimpleCropView's SaveCallback: the type of startCrop's third
// argument (the app passes null and saves the cropped bitmap itself).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {

    void onSuccess(Uri uri);

    void onError(Throwable e);
}
