/*
 * Text view drawn in the Viga-Regular font from the app's assets and colored with the theme's
 * primary text color; each constructor stores the context and calls init to set both.
 */
package com.lanvivo.ratelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TitleTextView extends TextView {

    private Context context;

    public TitleTextView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * Resolves textColorPrimary in the current theme, treats the resolved data as a style resource
     * id, and reads textColorPrimary from that style; if it is missing there, the default -1 gives
     * opaque white (0xFFFFFFFF).
     */
    private int resolvePrimaryColor(Context context)
    {
        TypedValue typedValueName = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValueName, true);
        int colorAttr = typedValueName.data;
        int[] textSizeAttr = new int[]{android.R.attr.textColorPrimary} ;
        int indexOfAttrTextSize = 0;
        TypedArray typedArray = context.obtainStyledAttributes(colorAttr, textSizeAttr);
        int colorName = typedArray.getColor(indexOfAttrTextSize, -1); //returns the color
        typedArray.recycle();

        return colorName;
    }


    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "Viga-Regular.otf");
        setTypeface(tf);

        // Runs after the superclass constructor has applied XML attributes, so this color
        // overrides any textColor set in layout.
        setTextColor(resolvePrimaryColor(context));

    }


}
