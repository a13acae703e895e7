/*
 * Text view drawn in the Courgette-Regular font from the app's assets and colored with the theme's
 * secondary text color. Each constructor stores the context and calls init, which sets both.
 */
package com.lanvivo.ratelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MessageTextView extends TextView {

    private Context context;

    public MessageTextView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public MessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * Resolves textColorSecondary in the current theme, then treats the resolved data as a style
     * resource id and reads textColorSecondary from that style; if the attribute is absent there,
     * the default -1 yields opaque white (0xFFFFFFFF).
     */
    private int resolveSecondaryColor(Context context)
    {
        TypedValue typedValueName = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValueName, true);
        int colorAttr = typedValueName.data;
        int[] textSizeAttr = new int[]{android.R.attr.textColorSecondary} ;
        int indexOfAttrTextSize = 0;
        TypedArray typedArray = context.obtainStyledAttributes(colorAttr, textSizeAttr);
        int colorName = typedArray.getColor(indexOfAttrTextSize, -1); //returns the color
        typedArray.recycle();

        return colorName;
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "Courgette-Regular.ttf");
        setTypeface(tf);
        // Set after the superclass constructor has applied XML attributes, so this color overrides
        // any textColor given in layout.
        setTextColor(resolveSecondaryColor(context));

    }


}
