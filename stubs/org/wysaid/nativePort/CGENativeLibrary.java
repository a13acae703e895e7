// Stand-in for CGENativeLibrary of the CGE filter engine (android-gpuimage-plus, org.wysaid), whose
// native renderer is not rebuilt: it keeps the image-loading callback it is given, and
// filterImage_MultipleEffects returns an unfiltered copy of its bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads the images (textures) that filter configs name. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        return bmp.copy(Bitmap.Config.ARGB_8888, true);
    }
}
