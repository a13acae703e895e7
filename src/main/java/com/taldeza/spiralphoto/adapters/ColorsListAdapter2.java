/*
 * Shows an int array of colors as swatches in a RecyclerView and reports taps to a
 * ColorSelectedListener. The adapter-wide SwatchStyle decides, in bindItem, which of the row's two
 * shape groups is visible and how the color and the selection mark are drawn. Each row's cont view
 * carries the color as its default tag and the position under a second key. A tap hands the color
 * to the listener, stores the position as selectedPosition and rebinds every row, so the mark
 * moves.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;

public class ColorsListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts at 0, so the four-argument constructor marks the first swatch as selected; -1 means
     * none is selected.
     */
    private int selectedPosition=0;
    /**
     * Held by reference; getItemCount returns its length, and each position indexes it directly.
     */
    private int[] colors;
    private ColorSelectedListener listener;

    public enum SwatchStyle {
        CIRCLE_WITH_MARGIN,
        CIRCLE,
        RECT_WITH_MARGIN,
        RECT,
        SQUARE_WITH_MARGIN,
        SQUARE
    }
    /**
     * Set once in the constructor and applied to every row in bindItem.
     */
    SwatchStyle style;
    public ColorsListAdapter2(Context context, SwatchStyle style, int[] colors, int selectedPosition, ColorSelectedListener listener) {
        this.context=context;

        this.colors=colors;
        this.style=style;
        this.selectedPosition=selectedPosition;
        this.listener=listener;

    }
    /**
     * Leaves selectedPosition at its default of 0.
     */
    public ColorsListAdapter2(Context context,SwatchStyle style, int[] colors, ColorSelectedListener listener) {
        this.context=context;

        this.colors=colors;
        this.style=style;
        this.listener=listener;

    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color2, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder ;
        bindItem(holder, position);
    }


    public void bindItem(ViewHolder holder, int position) {

        int color=colors[position];

        switch (style) {

            // Circle style shows the circular group and hides the rectangular one. The swatch
            // view's existing background is recolored, and the selector view gets a stroke ring
            // only on the selected row; it is cleared on the others because holders are reused.
            case CIRCLE_WITH_MARGIN:
                holder.circularVIew.setVisibility(View.VISIBLE);
                holder.rectView.setVisibility(View.GONE);
                holder.viewColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
                if (selectedPosition!=-1 && selectedPosition==position ){
                    holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);

                }
                else{
                    holder.viewColorSelector.setBackgroundResource(0);
                }
                break;
            case RECT_WITH_MARGIN:
                holder.circularVIew.setVisibility(View.GONE);
                holder.rectView.setVisibility(View.VISIBLE);

                // A fresh drawable is loaded from resources on each bind, filtered to this color
                // and set as the rectangle's background.
                Drawable drawable  = context.getResources().getDrawable(R.drawable.color_rectangle);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC);

                holder.viewRectColor.setBackgroundDrawable(drawable);
                if (selectedPosition!=-1 && selectedPosition==position ){
                    holder.viewRectSelector.setBackgroundResource(R.drawable.color_rectangle_stroke);

                }
                else{
                    holder.viewRectSelector.setBackgroundResource(0);
                }
                break;
            case CIRCLE:
                // The circle group's padding is zeroed here, while the margin variant leaves it as
                // set in the layout.
                holder.circularVIew.setPadding( 0,0, 0, 0);
                holder.circularVIew.setVisibility(View.VISIBLE);
                holder.rectView.setVisibility(View.GONE);
                holder.viewColor.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);

                if (selectedPosition!=-1 && selectedPosition==position ){
                    holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
                    holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
                }
                else{
                    holder.viewColorSelector.setBackgroundResource(0);
                    holder.viewColorSelector.setBackgroundResource(0);
                }
                break;
            // Rectangle style colors both cards directly. Each bind first resets the row so the
            // plain card is visible and the selector is hidden, then swaps them on the selected
            // row and shows selector_view. Example: with selectedPosition 2, row 2 shows
            // viewRectSelector and selector_view, while rows 0, 1 and 3 show viewRectColor.
            case RECT:
                holder.circularVIew.setVisibility(View.GONE);
                holder.rectView.setVisibility(View.VISIBLE);
                holder.rectView.setPadding( 0,0, 0, 0);
                holder.rectView.invalidate();
                Drawable colorDrawable  = context.getResources().getDrawable(R.drawable.color_rectangle);
                colorDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
                holder.viewRectColor.setCardBackgroundColor(color);
                holder.viewRectSelector.setCardBackgroundColor(color);
                holder.viewRectSelector.setVisibility(View.INVISIBLE);
                holder.selector_view.setVisibility(View.INVISIBLE);
                holder.viewRectColor.setVisibility(View.VISIBLE);
                if (selectedPosition!=-1 && selectedPosition==position ){
                    holder.viewRectColor.setVisibility(View.INVISIBLE);
                    holder.viewRectSelector.setVisibility(View.VISIBLE);
                    holder.selector_view.setVisibility(View.VISIBLE);
                }

                break;
        }
        // The color int is the tag the listener receives; for example, tapping a red swatch passes
        // that color's Integer, not its index.
        holder.cont.setTag(colors[position]);
        // The position is kept under a second tag key for the click handler
        holder.cont.setTag(R.string.action_settings,position);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = createItemViewHolder(viewGroup, viewType) ;
        return holder;
    }

    /**
     * An inner class, so onClick can update the adapter's selectedPosition and call
     * notifyDataSetChanged.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cont)
        View cont;

        @BindView(R.id.circularVIew)
        ViewGroup circularVIew;

        @BindView(R.id.rectView)
        FrameLayout rectView;

        @BindView(R.id.viewColor)
        View viewColor;

        @BindView(R.id.viewColorSelector)
        View viewColorSelector;

        @BindView(R.id.selector_view)
        View selector_view;

        @BindView(R.id.viewRectColor)
        CardView viewRectColor;

        @BindView(R.id.viewRectSelector)
        CardView viewRectSelector;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.cont)
        protected void onClick(View v)
        {
            // While the listener runs, selectedPosition still holds the previous row. It is
            // updated, and all rows are rebound, right after the listener returns.
            listener.onSelected(v.getTag());
            selectedPosition =(int)v.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }
    }
}
