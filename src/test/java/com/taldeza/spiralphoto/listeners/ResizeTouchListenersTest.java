/*
 * Checks that dragging a collage divider never makes a frame narrower than its handle. A 1000 by
 * 1000 ConstraintLayout holds two views split by a vertical guideline at 50%. A TemplateCell names
 * that guideline and the view ids around it, and a 40-pixel ResizeHandle carries the cell as its
 * tag. The test drives the vertical listener of ResizeTouchListeners with synthetic down, move and
 * up events, then lays out again after each drag.
 */
package com.taldeza.spiralphoto.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.taldeza.spiralphoto.customViews.widgets.ResizeHandle;
import com.taldeza.spiralphoto.layout.CollageTemplate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResizeTouchListenersTest {
    private ConstraintLayout layout;
    private ResizeHandle handle;
    private View left;
    private View.OnTouchListener listener;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new ConstraintLayout(context);
        CollageTemplate.TemplateCell cell = new CollageTemplate.TemplateCell("G1", "F1", 0.5f, CollageTemplate.TemplateCell.Orientation.VERTICAL);
        Guideline guideline = new Guideline(context);
        // The guideline takes the cell's id, so the cell and the layout refer to the same
        // guideline.
        guideline.setId(cell.getId());
        left = new View(context);
        left.setId(1001);
        View right = new View(context);
        right.setId(1002);
        layout.addView(guideline);
        // Zero-size params let the constraints alone set each view's size.
        layout.addView(left, new ConstraintLayout.LayoutParams(0, 0));
        layout.addView(right, new ConstraintLayout.LayoutParams(0, 0));
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.create(guideline.getId(), ConstraintSet.VERTICAL);
        set.setGuidelinePercent(guideline.getId(), 0.5f);
        set.connect(1001, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(1001, ConstraintSet.END, guideline.getId(), ConstraintSet.START);
        set.connect(1002, ConstraintSet.START, guideline.getId(), ConstraintSet.END);
        set.connect(1002, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        for (int id : new int[]{1001, 1002}) {
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        set.applyTo(layout);
        cell.setGuideline(guideline);
        cell.setRight(new ArrayList<>(Arrays.asList(1001)));
        cell.setBottom(new ArrayList<>(Arrays.asList(1002)));
        cell.setTop(new ArrayList<Integer>());
        cell.setLeft(new ArrayList<Integer>());
        handle = new ResizeHandle(context);
        handle.setTag(cell);
        layout.addView(handle, new ConstraintLayout.LayoutParams(40, 40));
        layoutAll();
        // Centres the 40-pixel handle on the guideline at x 500; this is set after layout because
        // setX works from the laid-out left edge.
        handle.setX(500 - 20);
        listener = new ResizeTouchListeners(new ArrayList<>(Arrays.asList(cell))).verticalTouchListener;
    }

    private void layoutAll() {
        // Exact 1000 by 1000 specs make guideline percentages map straight to pixels, so 0.5 gives
        // x 500.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 1000);
    }

    /** Drags the handle so that the finger ends at x in the collage. */
    private void dragTo(float x) {
        // Event coordinates are relative to the handle, so x - handle.getX() converts the collage
        // x; the down at (20, 20) lands on the handle's centre.
        long t = SystemClock.uptimeMillis();
        listener.onTouch(handle, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        listener.onTouch(handle, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - handle.getX(), 20, 0));
        listener.onTouch(handle, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - handle.getX(), 20, 0));
        // New guideline positions reach the view widths only on the next layout.
        layoutAll();
    }

    @Test
    public void noFrameGetsNarrowerThanTheHandle() {
        dragTo(995);
        // Dragging to 995 stops at 960 = 1000 - 40, which leaves the right frame the handle's
        // width; dragging past the left edge leaves the left frame 40 wide.
        assertEquals(960, left.getWidth());
        dragTo(-50);
        assertEquals(40, left.getWidth());
    }
}
