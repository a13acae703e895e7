package com.taldeza.spiralphoto.gestures;

import android.graphics.PointF;

/**
 * A 2D vector, e.g. the span between two fingers.
 */
public class Vector2 extends PointF {

    /**
     * The angle in degrees that turns from onto to, clockwise on screen (y grows downwards) being
     * positive; e.g. (1,0) to (0,1) gives 90.
     */
    public static float angleBetween(Vector2 from, Vector2 to) {
        // Not wrapped into -180..180: results run from -360 to 360, e.g. 270 for a -90 turn.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
