/*
 * Shows EditorItem resources as square 100 dp tiles loaded with Glide. A click on a tile passes
 * that item's resource id to the ColorSelectedListener. No selection is stored and nothing is
 * redrawn on click. The frame's tag, set during binding, carries the id from bindViewHolder to
 * onClick.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.List;

public class StickerItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ColorSelectedListener listener;
    private int padding;
    private Context context;
    /**
     * The list is public, so code outside this class can change it, but RecyclerView only shows
     * the change after one of its notify methods is called.
     */
    public List<EditorItem> items;
    private boolean centerCrop = false;
    private RequestOptions options;
    private int itemSize;

    public StickerItemsAdapter(Context context, List<EditorItem> items, ColorSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        AppUtilityMethods metrics = AppUtilityMethods.Companion.getInstance();
        metrics.getDisplayMatrics(context);
        padding = metrics.dipToPixels(context, 15);
        // Tile size in pixels, used both for the frame's size and for Glide's decode size.
        itemSize = metrics.dipToPixels(context, 100);
        options = new RequestOptions().override(itemSize, itemSize).placeholder(R.color.transparent);
    }


    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Center crop fills the tile edge to edge with no padding; otherwise the image is fitted
        // inside a tile inset on every side. Both branches set scale and padding because holders
        // are recycled.
        if (centerCrop) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setPadding(padding, padding, padding, padding);
        }
        // This uses the resource id rather than the icon id, and it is this value that the
        // listener receives.
        int id = items.get(position).getResourceId();
        com.bumptech.glide.Glide.with(context)
                .load(id)
                .apply(options)
                .into(holder.imageView);
        // The tag carries the id to onClick; a tile that was never bound would pass null to the
        // listener.
        holder.frame.setTag(id);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.frame)
        RelativeLayout frame;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The frame is sized once, when the holder is created, because every tile has the same
            // size; recycled holders keep that size.
            frame.getLayoutParams().width = itemSize;
            frame.getLayoutParams().height = itemSize;
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            listener.onSelected(view.getTag());
        }

    }

    /**
     * A single layout serves every tile, so viewType is not used.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
