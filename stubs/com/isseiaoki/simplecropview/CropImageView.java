// Small working replacement for SimpleCropView's CropImageView: an ImageView that shows its bitmap
// with a crop frame, the largest centred frame of the mode's ratio (FREE: the whole picture).
// rotateImage turns the bitmap; startCrop cuts the frame out of the bitmap off the UI thread and
// hands it to the CropCallback on the main thread. The compress format is kept; the app saves the
// cropped bitmap itself (it passes no save Uri).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private int ratioX, ratioY;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The frame in bitmap pixels: the largest centred rectangle of the ratio, or the whole bitmap. */
    private Rect frame(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (ratioX <= 0 || ratioY <= 0) {
            return new Rect(0, 0, w, h);
        }
        float scale = Math.min((float) w / ratioX, (float) h / ratioY);
        int fw = (int) (ratioX * scale), fh = (int) (ratioY * scale);
        return new Rect((w - fw) / 2, (h - fh) / 2, (w - fw) / 2 + fw, (h - fh) / 2 + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF frame = new RectF(frame(bitmap));
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(frame);
        image.offset(getPaddingLeft(), getPaddingTop());
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(image.left, image.top, image.right, frame.top, dimPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    public void startLoad(Uri uri, LoadCallback callback) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap loaded = BitmapFactory.decodeStream(in);
            if (loaded == null) {
                throw new IOException("Cannot decode " + uri);
            }
            setImageBitmap(loaded);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void startCrop(Uri saveUri, final CropCallback cropCallback, SaveCallback saveCallback) {
        final Bitmap source = bitmap;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Rect frame = frame(source);
                final Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
                main.post(() -> cropCallback.onSuccess(cropped));
            } catch (final Exception e) {
                main.post(() -> cropCallback.onError(e));
            }
        }).start();
    }
}
