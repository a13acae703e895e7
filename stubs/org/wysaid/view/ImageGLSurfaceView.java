// Stand-in for ImageGLSurfaceView of the CGE filter engine (android-gpuimage-plus, org.wysaid),
// whose OpenGL renderer is not rebuilt: an ImageView that shows the bitmap set on it unfiltered,
// keeps the filter config set on it, and hands back (a copy of) its current bitmap as
// the result. It has no GL surface to wait for or release.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    /** Told when the view is ready for a bitmap (at once: there is no surface to wait for). */
    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    /** Receives the result bitmap of getResultBitmap. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap bitmap;
    private String filterConfig = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        callback.surfaceCreated();
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        super.setImageBitmap(bmp);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public void release() {
    }
}
