// Stand-in for CGENativeLibrary of the CGE filter engine (android-gpuimage-plus, org.wysaid), whose
// native renderer is not rebuilt: filterImage_MultipleEffects returns an unfiltered copy of its
// bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads the images (textures) that filter configs name. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    /** The stand-in loads no textures, so it does not keep the callback. */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        return bmp.copy(Bitmap.Config.ARGB_8888, true);
    }
}
