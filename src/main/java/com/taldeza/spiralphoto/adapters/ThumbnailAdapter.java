/*
 * Shows a list of EditorTool entries as square thumbnails in a RecyclerView and reports taps
 * through a ColorSelectedListener. The constructor fixes the thumbnail size from the screen. Each
 * bind stores the item and its position in view tags, and a tap reads those tags back to set
 * selectedPosition and pass the item to the listener. selectedPosition is shared by binding, the
 * click handler and setSelectedPosition, and every change to it redraws the whole list.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorTool;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    public int selectedPosition = 0;

    private Context context;
    private int margin;
    private int thumbSize;
    private ColorSelectedListener clickListener;
    public List<EditorTool> items;

    PointF anchorPoint;
    PointF lastPoint;

    /**
     * The context is cast to AppCompatActivity to read display metrics, so passing any other kind
     * of Context throws ClassCastException.
     */
    public ThumbnailAdapter(Context context, List<EditorTool> items, int thumbSize, ColorSelectedListener listener) {
        super();
        this.context = context;
        this.items = items;
        clickListener = listener;

        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts 10 dp to whole pixels for this display. For example, at a density of 3 this
        // gives 30 px.
        margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));

        // A thumbSize of 0 means half the screen width in pixels.
        if (thumbSize == 0)
            this.thumbSize = (int) (dm.widthPixels/2);
        else
            this.thumbSize = thumbSize;

        // Caps the size whatever its source. For example, a 1080 px wide screen gives 540, which
        // is cut to 210.
        if (this.thumbSize > 210)
            this.thumbSize = 210;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_list, parent, false);

        ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(v1);
        return viewHolder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        // Size the thumbnail image.
        holder.image.getLayoutParams().width = thumbSize;
        holder.image.getLayoutParams().height = thumbSize;

        holder.image.requestLayout();
        holder.image.invalidate();

        // The frame carries the item as its plain tag and the position under the R.string.position
        // key. The click handler reads both back, so the bind step must set them before any tap.
        holder.frame.setTag(items.get(position));
        holder.frame.setTag(R.string.position, position);
        holder.actionBar.setTag(items.get(position));

        // Binding writes the row's position back into the item itself, so the item's selectedIndex
        // follows the last position it was bound at.
        items.get(position).selectedIndex = position;
        holder.image.setImageResource(items.get(position).primary);

        String text = "";
        switch (items.get(position).type) {
            case filter:
                text = "F";
                holder.actionBar.setVisibility(View.GONE);
                break;

            case brush:
                text = "G";
                holder.actionBar.setVisibility(View.GONE);
                break;

            case sticker:
                // A sticker row clears selectedPosition while binding. After that, no row bound
                // later shows the highlight, because the check below ignores -1.
                selectedPosition = -1;
                text = "S";
                holder.actionBar.setVisibility(View.GONE);
                break;
        }
        // The label is the type letter plus the position. For example, a brush at position 3 reads
        // "G3", and a type with no case here shows only the number.
        holder.label.setText(text+position);

        //set the Selected staus the same as position status
        if (selectedPosition != -1 && selectedPosition == position)
            holder.actionBar.setBackgroundColor(0xFF000000);
        else
            holder.actionBar.setBackgroundColor(0x00000000);
    }

    public void setItems(List<EditorTool> items) {
        this.items = items;

        // When the list has exactly one entry, that entry becomes the selected one. For other
        // sizes the old selectedPosition is kept even if it is now out of range.
        if (items.size() == 1) {
            selectedPosition = 0;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView label;
        ImageView icon;
        ViewGroup frame;
        ViewGroup actionBar;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);

            frame = (ViewGroup) itemView.findViewById(R.id.frame);
            image = (ImageView) itemView.findViewById(R.id.image);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.textview);
            actionBar = (ViewGroup) itemView.findViewById(R.id.action);

            frame.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position comes from the tag written in onBindViewHolder, so it matches the
                // row's position at the time it was last bound.
                selectedPosition = (int) frame.getTag(R.string.position);

                int id = v.getId();
                // Only the frame has this listener attached, so v is the frame whenever the click
                // comes from it.
                if (id == R.id.frame || id == R.id.action) {
                    clickListener.onSelected(frame.getTag());
                }
                // Rebinds every row so the highlight moves to the tapped position.
                notifyDataSetChanged();
            }
        }
    }
}
