/*
 * Tests the stroke history of DrawingView on a 100 by 100 view with a red brush of size 10. Each
 * test draws horizontal strokes across the middle and reads back the centre pixel. The tests show
 * that an eraser stroke is undone like a brush stroke, that a new stroke empties the redo history,
 * and that clearing cannot be undone.
 */
package com.taldeza.spiralphoto.customViews.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {
    private DrawingView view;

    @Before
    public void setUp() {
        // Measured and laid out at exactly 100 by 100, so the strokes and the pixel read fall
        // inside the view.
        view = new DrawingView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setPaintColor(Color.RED);
        view.setBrushSize(10);
        view.enableDrawing();
    }

    /** A horizontal stroke through the middle of the view. */
    private void stroke() {
        long t = SystemClock.uptimeMillis();
        // The events go straight to onTouchEvent, skipping dispatch, and share one timestamp.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    private int centre() {
        // Renders into a fresh transparent bitmap, so an untouched centre reads Color.TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(50, 50);
    }

    @Test
    public void eraserStrokesAreUndoneLikeBrushStrokes() {
        stroke();
        // With brush mode off, the next stroke erases the red line under it.
        view.setBrushMode(false);
        stroke();
        assertEquals(Color.TRANSPARENT, centre());
        view.undo();
        assertEquals(Color.RED, centre());
    }

    @Test
    public void aNewStrokeDropsWhatCouldBeRedone() {
        stroke();
        // After undo the red stroke could be redone, until the blue stroke below drops it.
        view.undo();
        view.setPaintColor(Color.BLUE);
        stroke();
        // Redo has nothing left to restore, so the undo that follows removes blue and leaves
        // nothing rather than red.
        view.redo();
        view.undo();
        assertEquals(Color.TRANSPARENT, centre());
    }

    @Test
    public void clearRemovesEverythingForGood() {
        stroke();
        stroke();
        view.clearDrawing();
        assertEquals(Color.TRANSPARENT, centre());
        // Neither undo nor redo brings back strokes removed by clearDrawing.
        view.undo();
        view.redo();
        assertEquals(Color.TRANSPARENT, centre());
    }
}
