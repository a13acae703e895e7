// Small working replacement for the sticker library's TextSticker (with the app's fork additions:
// shadow colour and texture): a sticker drawing its text in lines, as wide as the widest line, with
// colour, shadow colour, typeface, size, alignment and the sticker's alpha; a texture, when set,
// fills the letters instead of the colour.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        setMaxTextSize(40);
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return resizeText();
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public TextSticker setShadowColor(int color) {
        paint.setShadowLayer(4, 2, 2, color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return resizeText();
    }

    /** The text size in sp. */
    public TextSticker setMaxTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        return resizeText();
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return resizeText();
    }

    /** Fills the letters with the drawable resource, repeated. */
    public TextSticker setTexture(Resources resources, int drawableRes) {
        Drawable texture = resources.getDrawable(drawableRes, null);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, texture.getIntrinsicWidth()),
                Math.max(1, texture.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        texture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        texture.draw(new Canvas(bitmap));
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** Lays the text out again, as wide as its widest line. */
    public TextSticker resizeText() {
        float width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        layout = new StaticLayout(text, paint, (int) Math.ceil(width), alignment, 1f, 0f, false);
        return this;
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return Math.max(1, layout.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * getAlpha() / 255);
        layout.draw(canvas);
    }
}
