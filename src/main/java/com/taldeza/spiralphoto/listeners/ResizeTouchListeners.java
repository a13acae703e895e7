package com.taldeza.spiralphoto.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.taldeza.spiralphoto.layout.CollageTemplate;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Touch listeners for the resize handles of a constraint collage. The handle's tag is its
 * TemplateCell; dragging the handle moves the cell's guideline (and the handle with it) to the
 * finger, so the frames bound to the guideline grow and shrink. No frame bound to the guideline
 * is made narrower (or lower) than the handle. Touch coordinates are the handle's own, so a scaled
 * collage needs no correction.
 */
public class ResizeTouchListeners {

    /**
     * Each handle's tag names its own cell, so the template's cells are not kept.
     */
    public ResizeTouchListeners(ArrayList<CollageTemplate.TemplateCell> cells) {
    }

    public View.OnTouchListener verticalTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return drag(v, event, true);
        }
    };

    public View.OnTouchListener horizontalTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return drag(v, event, false);
        }
    };

    private boolean drag(View handle, MotionEvent event, boolean vertical) {
        // Down and up are consumed too. Without true on down, no move events would follow.
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) return true;
        CollageTemplate.TemplateCell cell = (CollageTemplate.TemplateCell) handle.getTag();
        Guideline guideline = cell.getGuideline();
        View parent = (View) handle.getParent();

        float size = vertical ? parent.getWidth() : parent.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        // Guideline position in parent pixels, e.g. 0.5 of an 800 px parent is 400.
        float current = params.guidePercent * size;
        // Event coordinates are the handle's own. Adding the handle's position gives parent
        // coordinates.
        float target = vertical ? handle.getX() + event.getX() : handle.getY() + event.getY();
        float minSize = vertical ? handle.getWidth() : handle.getHeight();
        float lower = 0;
        float upper = size;
        // All four lists must be set, and each id must be a child of parent.
        for (ArrayList<Integer> ids : Arrays.asList(cell.getTop(), cell.getLeft(), cell.getBottom(), cell.getRight())) {
            for (int id : ids) {
                View frame = parent.findViewById(id);
                float start = vertical ? frame.getX() : frame.getY();
                float end = start + (vertical ? frame.getWidth() : frame.getHeight());
                // A frame past the guideline keeps its far edge; one before it keeps its near edge.
                if ((start + end) / 2 > current) {
                    upper = Math.min(upper, end - minSize);
                } else {
                    lower = Math.max(lower, start + minSize);
                }
            }
        }
        // No position leaves every frame at least minSize wide, so nothing moves.
        if (lower > upper) return true;
        // E.g. bounds of 60..740 and a finger at 900 put the guideline at 740.
        float position = Math.max(lower, Math.min(upper, target));
        // E.g. 740 / 800 gives 0.925.
        guideline.setGuidelinePercent(position / size);
        if (vertical) {
            // Centres the handle on the guideline.
            handle.setX(position - handle.getWidth() / 2f);
        } else {
            handle.setY(position - handle.getHeight() / 2f);
        }
        return true;
    }
}
