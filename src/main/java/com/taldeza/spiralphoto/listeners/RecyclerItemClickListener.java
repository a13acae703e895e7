package com.taldeza.spiralphoto.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView with the row's view and adapter
 * position. Touches that miss every row are ignored, and the touches are never consumed, so
 * scrolling works as before.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final ItemClickCallback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // True only on the lift of a tap, which is when onInterceptTouchEvent fires the
                // click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A press between rows finds no child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemClickListener.this.callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // This finds the row under each event, so the click goes to the row under the lifting
        // finger.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so it can tell a tap from a scroll or a long press.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Never intercept: the RecyclerView and its rows keep handling every touch.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
