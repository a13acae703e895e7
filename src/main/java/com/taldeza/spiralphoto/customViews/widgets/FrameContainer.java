package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A collage cell's frame. It keeps the resize handles that sit on its right and bottom edges and,
 * each time it is laid out, puts each one back on the middle of its edge, so the handles follow
 * the frame as guidelines move. The handles must share the frame's parent.
 */
public class FrameContainer extends FrameLayout {

    private ResizeHandle resizeViewRight;
    private ResizeHandle resizeViewBottom;

    public FrameContainer(Context context) {
        super(context);
    }

    public void setResizeView_right(ResizeHandle handle) {
        resizeViewRight = handle;
    }

    public void setResizeView_bottom(ResizeHandle handle) {
        resizeViewBottom = handle;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The handles are placed after the frame's own layout, from its position in the parent.
        super.onLayout(changed, left, top, right, bottom);
        if (resizeViewRight != null) {
            // getX includes translation, so the handle also follows a moved frame. For example, a
            // frame at x 100 with width 200 and a 40-wide handle puts the handle at x 280.
            resizeViewRight.setX(getX() + getWidth() - resizeViewRight.getWidth() / 2f);
            resizeViewRight.setY(getY() + getHeight() / 2f - resizeViewRight.getHeight() / 2f);
        }
        if (resizeViewBottom != null) {
            resizeViewBottom.setX(getX() + getWidth() / 2f - resizeViewBottom.getWidth() / 2f);
            // Half the handle overlaps the frame; the other half lies outside it.
            resizeViewBottom.setY(getY() + getHeight() - resizeViewBottom.getHeight() / 2f);
        }
    }
}
