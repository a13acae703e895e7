package com.taldeza.spiralphoto.gestures;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector for scaling, rotating and moving a view. A gesture starts when a
 * second finger goes down and ends when fewer than two of its fingers remain. Focus, span and
 * scale factor compare the current event with the baseline: the event that began the gesture, or
 * the last one for which onScale returned true.
 */
public class GestureDetector {

    public static class GestureListener {
        /**
         * Returning false ignores the gesture.
         */
        public boolean onScaleBegin(View view, GestureDetector detector) {
            return true;
        }

        /**
         * Returning true makes this event the baseline of the next one.
         */
        public boolean onScale(View view, GestureDetector detector) {
            return false;
        }
    }

    private final GestureListener listener;
    private boolean inProgress;
    private int firstId;
    private int secondId;
    private float focusX;
    private float focusY;
    private final Vector2 spanVector = new Vector2();
    private final Vector2 baseSpanVector = new Vector2();

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first two pointers form the gesture; more fingers, or a second one
                // while it runs, are ignored.
                if (!inProgress && event.getPointerCount() >= 2) {
                    firstId = event.getPointerId(0);
                    secondId = event.getPointerId(1);
                    read(event);
                    // The baseline starts at the first reading, so the first scale factor is 1.
                    baseSpanVector.set(spanVector);
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // When either tracked finger is missing from the event, the gesture ends.
                    if (!read(event)) {
                        inProgress = false;
                    } else if (listener.onScale(view, this)) {
                        // The baseline only moves when the listener accepts; a listener that
                        // always returns false gets the scale relative to the start.
                        baseSpanVector.set(spanVector);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int id = event.getPointerId(event.getActionIndex());
                // Lifting a finger that is not one of the two leaves the gesture running.
                if (id == firstId || id == secondId) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        // Every event is consumed, whether or not a gesture runs.
        return true;
    }

    /**
     * Reads the two fingers of the gesture; false when one of them is gone.
     */
    private boolean read(MotionEvent event) {
        int first = event.findPointerIndex(firstId);
        int second = event.findPointerIndex(secondId);
        // findPointerIndex gives -1 for an id that is not in the event.
        if (first == -1 || second == -1) return false;
        float x0 = event.getX(first), y0 = event.getY(first);
        float x1 = event.getX(second), y1 = event.getY(second);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        spanVector.set(x1 - x0, y1 - y0);
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * The finger distance now over the distance at the baseline; 1 when the baseline had none.
     */
    public float getScaleFactor() {
        float base = baseSpanVector.length();
        // A baseline span of 100 px and a current span of 150 px give 1.5; a zero baseline gives 1
        // rather than a division by zero.
        return base > 0 ? spanVector.length() / base : 1f;
    }

    public Vector2 getSpanVector() {
        return spanVector;
    }
}
