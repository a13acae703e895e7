/*
 * Draws and drives the slider. setRange and setProgress store and clamp the value, valueToX and
 * xToValue convert between values and pixel positions along the padded track, and onDraw paints a
 * gray track, the coloured fill between the start point and the thumb, and the thumb circle.
 * onTouchEvent turns the finger's x into a progress value and reports it in a fixed order:
 * onProgressChanged for each down, move and up, then onStopTrackingTouch once on up or cancel.
 */
package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over [min, max] whose coloured bar runs from a start point to the thumb, so
 * a range such as -100..100 with start 0 fills from the middle. The listener hears only the
 * user's drags; setProgress moves the thumb silently.
 */
public class StartPointSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(StartPointSeekBar seekBar, float progress);

        void onStopTrackingTouch(StartPointSeekBar seekBar, float progress);
    }

    private float min = 0;
    private float max = 100;
    private float start = 0;
    private float progress = 0;
    private int thumbColor = Color.WHITE;
    private OnSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are fixed in dp and turned into pixels once, here; at density 2 the thumb radius is 20
     * px and the bar is 6 px high.
     */
    private final float thumbRadius;
    private final float barHeight;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 3 * density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    /**
     * Sets the range and the point the bar is filled from; the progress is clamped into the new
     * range.
     */
    public void setRange(float min, float max, float start) {
        this.min = min;
        this.max = max;
        this.start = start;
        // Re-clamps the stored progress into the new range, so a progress of 80 followed by
        // setRange(0, 50, 0) becomes 50.
        setProgress(progress);
    }

    public void setProgress(float progress) {
        // Clamps into [min, max]; with a range of -100..100, a value of 150 is stored as 100 and
        // -300 as -100.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Both track ends are inset by the thumb radius so the whole thumb circle stays inside the
     * padding at min and at max.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        // Linear mapping from value to pixel; with left 20, right 220 and range -100..100, the
        // value 0 maps to 20 + 100/200 × 200 = 120.
        return left() + (value - min) / (max - min) * (right() - left());
    }

    private float xToValue(float x) {
        // The fraction is clamped to 0..1, so a touch left of the track gives min and a touch past
        // its right end gives max.
        float fraction = Math.max(0, Math.min(1, (x - left()) / (right() - left())));
        return min + fraction * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height, it wraps the thumb's diameter plus the vertical
        // padding; the width takes the default size.
        int height = resolveSize(Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the area inside the padding; the bar and the thumb are both centred
        // on it.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawRect(left(), cy - barHeight / 2, right(), cy + barHeight / 2, paint);
        // The start point is clamped, so the fill begins inside the track even when start lies
        // outside the range.
        float startX = valueToX(Math.max(min, Math.min(max, start)));
        float thumbX = valueToX(progress);
        paint.setColor(thumbColor);
        // Ordering the two ends lets the fill run either way, for example from a thumb at -50 up
        // to a start at 0.
        canvas.drawRect(Math.min(startX, thumbX), cy - barHeight / 2, Math.max(startX, thumbX), cy + barHeight / 2, paint);
        canvas.drawCircle(thumbX, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once the drag has begun.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the finger at once.
            case MotionEvent.ACTION_MOVE:
                setProgress(xToValue(event.getX()));
                if (listener != null) listener.onProgressChanged(this, progress);
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(xToValue(event.getX()));
                if (listener != null) listener.onProgressChanged(this, progress);
                // Then the drag ends, as for a cancel.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, progress);
                return true;
        }
        // Other actions get the default View handling.
        return super.onTouchEvent(event);
    }
}
