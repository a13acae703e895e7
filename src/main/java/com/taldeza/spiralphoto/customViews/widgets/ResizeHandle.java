package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.view.View;

/**
 * The grip that is dragged to move a collage guideline. Its look (background) and touch handling
 * are given by the collage.
 */
public class ResizeHandle extends View {

    /**
     * Built only in code: inflating from XML needs an AttributeSet constructor.
     */
    public ResizeHandle(Context context) {
        super(context);
    }
}
