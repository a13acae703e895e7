/*
 * Shows an array of resource ids as square thumbnails in a RecyclerView, loading each one with
 * Glide at the size computed from 100 dp. One row at a time is marked by painting its cover layout
 * with the accent color. That row is chosen only from outside through setSelectedPosition, because
 * the holder does not react to clicks. setSelectedPosition and updateItems both write the fields
 * that onBindViewHolder reads, then redraw every row.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no row is marked; any value that matches no position also leaves every row
     * unmarked.
     */
    int selectedPosition = -1;
    Context context;
    public static final int VIEW_TYPE_DEFAULT = 0;

    private SparseBooleanArray selectedSet;
    private Integer[] backgrounds;
    private RequestOptions options;
    private int itemSize;

    public BackgroundAdapter(Context context,  Integer[] backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
        itemSize=AppUtilityMethods.Companion.getInstance().dipToPixels(context,100);
        // One options object serves every row: Glide decodes each image to an itemSize square and
        // shows transparent while it loads.
        options = new RequestOptions().override(itemSize, itemSize).placeholder(R.color.transparent);
    }


    /**
     * A full redraw is needed because the old row must lose its mark and the new row must gain it;
     * passing -1 clears the mark.
     */
    public void setSelectedPosition(int position) {

        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * The context is replaced along with the array because onBindViewHolder uses it for Glide and
     * for color lookups.
     */
    public void updateItems(Context context, Integer[] backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_DEFAULT;
    }


    @Override
    public int getItemCount() {
        // The array must be non-null; an empty array shows no rows.
        return backgrounds.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        // Unboxing the Integer throws NullPointerException if the array holds a null entry.
        int id = backgrounds[position];
        com.bumptech.glide.Glide.with(context)
                .load(id)
                .apply(options)
                .into(backgroundViewHolder.image);
        // Both branches set a color because holders are recycled; without the else, a reused row
        // could keep the accent from an earlier position.
        if (selectedPosition != -1 && selectedPosition == position) {
            backgroundViewHolder.frameCover.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            backgroundViewHolder.frameCover.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_bg_item, parent, false);
        return new BackgroundViewHolder(view);
    }

    /**
     * Caches the thumbnail and the cover layout whose background shows the mark.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        LinearLayout frameCover;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_water_fame_item);
            frameCover = itemView.findViewById(R.id.iv_frame_cover);
        }

        @Override
        public void onClick(View view) {

        }


    }


}
