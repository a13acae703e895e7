package com.taldeza.spiralphoto.customViews.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A transparent overlay for free drawing. While drawing is enabled every finger stroke becomes a
 * path drawn with the brush (or the eraser) as it was when the stroke began. Strokes can be undone
 * and redone one at a time; a new stroke or clearDrawing empties the redo list. While drawing is
 * disabled the view takes no touches, so the views below it get them.
 */
public class DrawingView extends View {

    /**
     * Each stroke owns its paint, so later brush changes leave finished strokes as they were.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * strokes is drawn in order. undone works as a stack: its last item is the next one redone.
     */
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    /**
     * The stroke being drawn, already in strokes. It is null between gestures and after a cancel.
     */
    private Stroke current;
    /**
     * Off at first: no touches are taken until enableDrawing is called.
     */
    private boolean drawingEnabled = false;
    private boolean brushMode = true;
    private int brushSize = 5;
    private int paintColor = Color.BLACK;
    private int brushAlpha = 255;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDrawing() {
        drawingEnabled = true;
    }

    public void disableDrawing() {
        drawingEnabled = false;
    }

    /**
     * These setters affect only strokes begun afterwards, so none of them redraws.
     */
    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * 0 (invisible) to 255 (opaque); the colour's own alpha is replaced.
     */
    public void setBrushAlpha(int alpha) {
        brushAlpha = alpha;
    }

    /**
     * true draws with the brush, false erases.
     */
    public void setBrushMode(boolean brush) {
        brushMode = brush;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // The last stroke is moved whole, paint included, so redo brings it back exactly.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clearDrawing() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps smooth the corners between the short segments a stroke is built
        // from.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        if (brushMode) {
            paint.setColor(paintColor);
            paint.setAlpha(brushAlpha);
        } else {
            // CLEAR turns the pixels under the stroke transparent, so the colour is not used.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn on a layer so that the eraser clears strokes only, never what lies below the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Later strokes draw over, or erase, earlier ones.
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means the rest of that gesture never comes here, so views below
        // get it.
        if (!drawingEnabled) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // Added at once, so the stroke shows while it is being drawn.
                strokes.add(current);
                // A new stroke ends the redo history.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // current is null after a cancel, or when the gesture began before drawing was
                // enabled.
                if (current == null) return false;
                current.path.lineTo(x, y);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) current = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke stays in strokes as far as it got.
                current = null;
                break;
            default:
                // Other actions, such as extra pointers, are taken but change nothing.
                return true;
        }
        invalidate();
        return true;
    }
}
