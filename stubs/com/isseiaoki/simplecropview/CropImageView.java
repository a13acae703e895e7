// Small working replacement for SimpleCropView's CropImageView: an ImageView that shows its bitmap
// with a crop frame, at first the largest centred frame of the mode's ratio (FREE: the whole
// picture). A finger moves the frame by its inside and resizes it by a corner, keeping the mode's
// ratio (any shape in FREE), always within the picture. rotateImage turns the bitmap; startCrop
// cuts the frame where it was left out of the bitmap off the UI thread and hands it to the
// CropCallback on the main thread. The app saves the cropped bitmap itself (it passes no save Uri).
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
import android.view.MotionEvent;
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
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    /** The frame in bitmap pixels; null until it is first drawn, touched or cut. */
    private RectF frame;
    /** What the finger holds: a corner (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom), 4 the frame, -1 nothing. */
    private int held = -1;
    private float lastX, lastY;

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
        frame = null;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The app saves the cropped bitmap itself, so the format is not needed here. */
    public void setCompressFormat(Bitmap.CompressFormat format) {
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        frame = null;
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

    /** The frame in bitmap pixels, at first the largest centred rectangle of the ratio, or the whole bitmap. */
    private RectF frame() {
        if (frame == null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (ratioX <= 0 || ratioY <= 0) {
                return frame = new RectF(0, 0, w, h);
            }
            float scale = Math.min((float) w / ratioX, (float) h / ratioY);
            int fw = (int) (ratioX * scale), fh = (int) (ratioY * scale);
            frame = new RectF((w - fw) / 2, (h - fh) / 2, (w - fw) / 2 + fw, (h - fh) / 2 + fh);
        }
        return frame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = point[0], y = point[1];
        RectF f = frame();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float reach = toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density);
            held = f.contains(x, y) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(x - (i % 2 == 0 ? f.left : f.right), y - (i < 2 ? f.top : f.bottom)) < reach) held = i;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && held == 4) {
            f.offset(Math.max(-f.left, Math.min(bitmap.getWidth() - f.right, x - lastX)),
                    Math.max(-f.top, Math.min(bitmap.getHeight() - f.bottom, y - lastY)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && held >= 0) {
            // The opposite corner stays; the held one follows the finger within the picture.
            boolean left = held % 2 == 0, top = held < 2;
            float anchorX = left ? f.right : f.left, anchorY = top ? f.bottom : f.top;
            float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
            float w = Math.min(left ? anchorX : bitmap.getWidth() - anchorX, Math.max(min, left ? anchorX - x : x - anchorX));
            float h = Math.min(top ? anchorY : bitmap.getHeight() - anchorY, Math.max(min, top ? anchorY - y : y - anchorY));
            if (ratioX > 0 && ratioY > 0) {
                w = Math.min(w, h * ratioX / ratioY);
                h = w * ratioY / ratioX;
            }
            f.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return held >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF frame = new RectF(frame());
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

    /**
     * Decodes at full size on the calling thread and calls back before returning, unlike the real
     * startLoad, which loads in the background.
     */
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

    /**
     * saveUri and saveCallback are ignored in this stub, unlike the real startCrop, which saves
     * the crop to saveUri and reports to the SaveCallback.
     */
    public void startCrop(Uri saveUri, final CropCallback cropCallback, SaveCallback saveCallback) {
        final Bitmap source = bitmap;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Rect frame = new Rect();
                frame().round(frame);
                final Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
                main.post(() -> cropCallback.onSuccess(cropped));
            } catch (final Exception e) {
                main.post(() -> cropCallback.onError(e));
            }
        }).start();
    }
}
