// Small working replacement for the sticker library's StickerView (com.xiaopo.flying.sticker, with
// the app's fork additions): a FrameLayout that draws its stickers, each through its own matrix,
// over its children. A touch selects the top sticker under the finger and dragging moves it (kept
// with its centre inside the view when constrained); the current sticker gets a border and the
// corner icons, whose events delete, zoom and turn, or flip it. Touches that hit no sticker are
// left to the views below. Every step is reported to the operation listener.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        /** A touch went down on no sticker (the current sticker is deselected). */
        void onStickerTouchedOutside();

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final float touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked, constrained, dragged;
    private PointF midPoint = new PointF();
    private float downX, downY, oldDistance, oldRotation;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 15 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.WHITE);
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Selects the sticker (one of this view's), or deselects with null. */
    public void setCurrentSticker(Sticker sticker) {
        handlingSticker = stickers.contains(sticker) ? sticker : null;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public StickerView addSticker(Sticker sticker) {
        return addSticker(sticker, Sticker.Position.CENTER);
    }

    /**
     * Adds the sticker at the centre (Sticker.Position.CENTER, the one position offered), scaled
     * to fit half the view, and selects it. Before the view is laid out this waits for it.
     */
    public StickerView addSticker(final Sticker sticker, final int position) {
        // The position argument is ignored here and every sticker is centred, whereas the
        // library's StickerView also places stickers at its other Sticker.Position values (top,
        // bottom, left, right).
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker, position));
            return this;
        }
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    /** Puts the sticker in the current sticker's place with its transform, or just redraws it. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        if (sticker != handlingSticker) {
            sticker.getMatrix().set(handlingSticker.getMatrix());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) handlingSticker = null;
        if (listener != null) listener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    /** Scales and turns the current sticker about its centre, following the finger from the touch-down point. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        float scale = distance(event.getX(), event.getY()) / oldDistance;
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        matrix.postRotate(rotation(event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        invalidate();
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.getMatrix().preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        if (listener != null) listener.onStickerFlipped(handlingSticker);
        invalidate();
    }

    /** All stickers, without border or icons, on a transparent bitmap of the view's size. */
    public Bitmap createBitmap() {
        // Only the stickers are drawn, and the current sticker stays selected; the library's
        // createBitmap deselects the current sticker and draws the whole view, children included.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            drawSticker(canvas, sticker);
        }
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            drawSticker(canvas, sticker);
        }
        if (handlingSticker != null && !locked) {
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[2 * icon.getGravity()], c[2 * icon.getGravity() + 1], iconRadius);
            }
        }
    }

    private void drawSticker(Canvas canvas, Sticker sticker) {
        canvas.save();
        canvas.concat(sticker.getMatrix());
        sticker.draw(canvas);
        canvas.restore();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || locked) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - c[2 * icon.getGravity()], y - c[2 * icon.getGravity() + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - midPoint.x, y - midPoint.y);
    }

    private float rotation(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - midPoint.y, x - midPoint.x));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        // Only one finger is followed: pointer-down and pointer-up actions reach the final return,
        // so there is no two-finger zoom and rotate as in the library's StickerView, and zooming
        // or turning happens only through an icon event calling zoomAndRotateCurrentSticker.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(x, y);
                if (currentIcon == null) handlingSticker = findSticker(x, y);
                invalidate();
                if (handlingSticker == null) {
                    if (listener != null) listener.onStickerTouchedOutside();
                    return false;
                }
                downX = x;
                downY = y;
                dragged = false;
                downMatrix.set(handlingSticker.getMatrix());
                midPoint = handlingSticker.getMappedCenter();
                oldDistance = distance(x, y);
                oldRotation = rotation(x, y);
                if (currentIcon != null) currentIcon.onActionDown(this, event);
                else if (listener != null) listener.onStickerTouchedDown(handlingSticker);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    dragged |= Math.hypot(x - downX, y - downY) > touchSlop;
                    Matrix matrix = handlingSticker.getMatrix();
                    matrix.set(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        PointF center = handlingSticker.getMappedCenter();
                        matrix.postTranslate(Math.max(0, Math.min(getWidth(), center.x)) - center.x,
                                Math.max(0, Math.min(getHeight(), center.y)) - center.y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                } else if (handlingSticker != null && listener != null) {
                    if (dragged) {
                        listener.onStickerDragFinished(handlingSticker);
                    } else {
                        listener.onStickerClicked(handlingSticker);
                        if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            listener.onStickerDoubleTapped(handlingSticker);
                        }
                        lastClickTime = event.getEventTime();
                    }
                }
                currentIcon = null;
                return true;
        }
        return true;
    }
}
