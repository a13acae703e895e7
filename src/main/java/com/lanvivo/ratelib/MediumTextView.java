/*
 * Text view whose three constructors all set its typeface from the medium.ttf font in the app's
 * assets, loading the font file again for each new view.
 */
package com.lanvivo.ratelib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        super(context);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // createFromAsset throws if the asset cannot be found, so the font must ship in the app's
        // assets.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "medium.ttf");
        setTypeface(tf);

    }


}
