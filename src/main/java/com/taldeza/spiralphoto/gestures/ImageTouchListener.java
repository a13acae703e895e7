/*
 * Moves, scales and rotates a view by touch and copies each change onto the linked targetView.
 * One-finger drags are handled directly in onTouch. Two-finger gestures go through a
 * GestureDetector, whose RotateScaleListener turns changes in focus and span into a
 * TransformParams for applyTransform. Translation is clamped so at least edgeInset pixels of the
 * view stay within its parent. The scale limits and translation bounds are static, so all
 * instances share them.
 */
package com.taldeza.spiralphoto.gestures;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ImageTouchListener implements View.OnTouchListener {

    private static final int INVALID_POINTER_ID = -1;
    /**
     * These are public and static, so changing them changes the scale limits for every listener at
     * once.
     */
    public static float minScale = 0.2f;
    public static float maxScale = 5.0f;
    private static float minTranslateX;
    private static float minTranslateY;
    private static float maxTranslateX;
    private static float maxTranslateY;
    /**
     * The number of pixels of the view that must stay inside the parent on each side.
     */
    private static float edgeInset = 100;
    public boolean rotationEnabled  = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;

    View targetView; //this view will be moving with the touch motions on the touchedView
    private float lastTouchX;
    private float lastTouchY;
    private int activePointerId = INVALID_POINTER_ID;
    private GestureDetector gestureDetector;

    /**
     * Holds one step of a two-finger gesture: the scale factor, the rotation change in degrees,
     * the movement of the focus point, and the scale limits to apply.
     */
    private class TransformParams {
        public float rotationDelta;
        public float scaleFactor;
        public float dx;
        public float dy;
        public float focusX;
        public float focusY;
        public float minScale;
        public float maxScale;
    }

    public ImageTouchListener(View view) {
        this.targetView = view;
        gestureDetector = new GestureDetector(new RotateScaleListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The detector sees every event first, even when translation is off, so pinching can still
        // scale and rotate.
        gestureDetector.onTouchEvent(v, ev);

        // The upper bounds are worked out once, from the first parent measured. For example, a
        // parent 1080 px wide gives maxTranslateX 980. Because the fields are static, the first
        // measurement holds for every instance.
        if (maxTranslateX == 0) {
            maxTranslateX = ((ViewGroup) v.getParent()).getWidth() - edgeInset;
        }
        if (maxTranslateY == 0) {
            maxTranslateY = ((ViewGroup) v.getParent()).getHeight() - edgeInset;
        }

        if (!translationEnabled)
            return true;

        final int action = ev.getAction();
        switch (action & ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                lastTouchX = x;
                lastTouchY = y;
                // Remembers the first finger's id so later moves follow that same finger as
                // pointer indices change.
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // findPointerIndex returns -1 when the tracked finger is no longer in the event,
                // and then the move is ignored.
                if (pointerIndex != -1) {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    // Calculate the distance moved
                    final float dx = x - lastTouchX;
                    final float dy = y - lastTouchY;

                    // Single-finger translation is skipped while a two-finger gesture is in
                    // progress, so the two paths do not both move the view. The factor 1.0 only
                    // affects the bound calculation.
                    if (!gestureDetector.isInProgress())
                        translateAndScale(v, targetView, dx, dy, 1.0f);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Wraps an angle into the range -180 to 180 once. For example, 200 becomes -160 and -190
     * becomes 170.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) {
            angle -= 360;
        }
        else if (angle < -180) {
            angle += 360;
        }
        return angle;
    }

    /**
     * The view's matrix maps the finger movement, so it is rotated and scaled along with the view.
     * For example, at scale 2 with no rotation, dx 10 becomes 20.
     */
    private static void translateAndScale(final View view, final View linkedView, float dx, float dy, float scaleFactor) {
        float[] deltaVector = { dx, dy }, deltaVectorLinked = { dx, dy };

        view.getMatrix().mapVectors(deltaVector);
        if (linkedView != null)
            linkedView.getMatrix().mapVectors(deltaVectorLinked);

        float currentScale = view.getScaleX();
        float visibleScale = currentScale * scaleFactor;
        // newScale is clamped here but not applied to the view. It only sets the lower bounds. For
        // example, a width of 500 at scale 2 gives minTranslateX -900.
        float newScale = Math.max(minScale, Math.min(maxScale, visibleScale));

        minTranslateX = -(view.getWidth() * newScale) + edgeInset;
        minTranslateY = -(view.getHeight() * newScale) + edgeInset;



        // Each axis is handled alone. A target strictly inside the bounds moves by the delta, and
        // a target past a bound is pinned to that bound. A target exactly on a bound matches no
        // branch, so that axis stays where it is.
        if (view.getTranslationX() + deltaVector[0] > minTranslateX && view.getTranslationX() + deltaVector[0] < maxTranslateX) {
            if (linkedView != null)
                linkedView.setTranslationX(view.getTranslationX() + deltaVector[0] );
            view.setTranslationX(view.getTranslationX() + deltaVector[0] );
        }
        else if (view.getTranslationX() + deltaVector[0] < minTranslateX) {
            if (linkedView != null)
                linkedView.setTranslationX(minTranslateX);
            view.setTranslationX(minTranslateX);
        }
        else if (view.getTranslationX() + deltaVector[0]  > maxTranslateX) {
            if (linkedView != null)
                linkedView.setTranslationX(maxTranslateX);
            view.setTranslationX(maxTranslateX);
        }

        if (view.getTranslationY() + deltaVector[1] > minTranslateY && view.getTranslationY() + deltaVector[1] < maxTranslateY) {
            if (linkedView != null)
                linkedView.setTranslationY(view.getTranslationY() + deltaVector[1]);
            view.setTranslationY(view.getTranslationY() + deltaVector[1]);
        }
        else if (view.getTranslationY() + deltaVector[1] < minTranslateY) {
            if (linkedView != null)
                linkedView.setTranslationY(minTranslateY);
            view.setTranslationY(minTranslateY);
        }
        else if (view.getTranslationY() + deltaVector[1]  > maxTranslateY) {
            if (linkedView != null)
                linkedView.setTranslationY(maxTranslateY);
            view.setTranslationY(maxTranslateY);
        }
    }

    /**
     * Translates first, using the pending scale factor for the bounds, then applies the clamped
     * scale and the rotation. The linked view gets the same translation, scale and angle.
     */
    private static void applyTransform(View view, View linkedView, TransformParams params) {
        translateAndScale(view, linkedView, params.dx, params.dy, params.scaleFactor);

        float visibleScale = view.getScaleX() * params.scaleFactor;
        float newScale = Math.max(params.minScale, Math.min(params.maxScale, visibleScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);

        if (linkedView != null) {
            linkedView.setScaleX(newScale);
            linkedView.setScaleY(newScale);
        }

        // For example, a rotation of 170 plus a change of 20 gives 190, which is stored as -170.
        float newAngle = view.getRotation() + params.rotationDelta;
        view.setRotation(normalizeAngle(newAngle));

        if (linkedView != null)
            linkedView.setRotation(normalizeAngle(newAngle));
    }

    private class RotateScaleListener extends GestureDetector.GestureListener {
        private float lastFocusX;
        private float lastFocusY;
        private Vector2 lastVector = new Vector2();

        @Override
        public boolean onScaleBegin(View view, GestureDetector detector) {
            // Records the focus point and span vector at the start of the gesture. Later rotation
            // and movement are measured against these.
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            lastVector.set(detector.getSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, GestureDetector detector) {
            TransformParams params = new TransformParams();
            params.scaleFactor = scalingEnabled ? detector.getScaleFactor() : 1.0f;
            // The rotation change is the angle from the span vector saved at the start to the
            // current one, and it is 0 when rotation is off.
            params.rotationDelta = rotationEnabled ? Vector2.angleBetween(lastVector, detector.getSpanVector()) : 0;
            // The movement is how far the focus has shifted from where the gesture began.
            params.dx = translationEnabled ? (detector.getFocusX() - lastFocusX) : 0;
            params.dy = translationEnabled ? (detector.getFocusY() - lastFocusY) : 0;
            params.focusX = lastFocusX;
            params.focusY = lastFocusY;
            params.minScale = minScale;
            params.maxScale = maxScale;
            applyTransform(view, targetView, params);
            return false;
        }
    }
}
