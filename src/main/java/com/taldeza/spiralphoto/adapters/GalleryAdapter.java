/*
 * Shows SavedItem entries as image tiles sized from the screen width, and supports selecting
 * several at once. A long press flips an item's selected flag, shows or hides its overlay view,
 * and adds the item to or removes it from the public selectedItems list. While that list is not
 * empty, a plain tap also toggles selection; otherwise a tap goes to the ItemClickListener's
 * onItemClick. The selection state is stored in each SavedItem's selected field, so bindItem can
 * restore the overlay on recycled rows.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ItemClickListener;
import com.taldeza.spiralphoto.layout.SavedItem;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SavedItem> items;
    /**
     * Created on the first long press, so null means nothing has been selected yet; it holds the
     * same SavedItem objects as items.
     */
    public ArrayList<SavedItem> selectedItems;
    private ItemClickListener listener;
    private int screenWidth;
    private int itemWidth,itemHeight;
    public GalleryAdapter(Context context, ArrayList<SavedItem> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.listener = itemClickListener;
        DisplayMetrics metrics = AppUtilityMethods.Companion.getInstance().getDisplayMatrics(context);
        screenWidth = metrics.widthPixels;
        // Each tile is half the screen wide, and its height is that width divided by 0.56333. For
        // a screen 1080 px wide this gives 540 and round(958.59) = 959.
        itemWidth = Math.round(metrics.widthPixels / 2.0f);
        itemHeight = metrics.heightPixels;
        itemHeight= Math.round(itemWidth / 0.56333f);
    }

    /**
     * INVISIBLE hides the overlay but keeps its space in the layout, so the tile's layout does not
     * shift when selection changes.
     */
    private void setOverlayVisibility(SavedItem item, View view) {
        if(item.selected){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);

        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        SavedItem item = items.get(position);
        // The item's title is used as the Glide source. Disk caching is turned off, and each image
        // is resized to the tile size.
        Glide.with(context).load(item.getTitle())
                .apply(new RequestOptions().override(itemWidth, itemHeight).diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(holder.imageView);

        // The tag holds the item itself, so click handlers can read it without looking up the
        // position.
        holder.cont.setTag(item);
        Log.e("pathh",""+item.getTitle());
        holder.tittle.setText(item.getTitle());
        // The overlay is restored from the item's flag, so a recycled row shows the selection of
        // its current item.
        setOverlayVisibility(item,holder.viewAlpha);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imageView;
        @BindView(R.id.tittle)
        TextView tittle;
        @BindView(R.id.cont)
        View cont;
        @BindView(R.id.view_alpha)
        View viewAlpha;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Size is set once when the holder is created, because every tile uses the same width
            // and height.
            cont.getLayoutParams().height=itemHeight;
            cont.getLayoutParams().width=itemWidth;
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // While a selection is active, a tap toggles selection instead of opening the item
            if(selectedItems!=null&&selectedItems.size()>0){

                // Passing the tap to onLongClick toggles the item, and it calls onItemLongClick
                // instead of onItemClick.
                onLongClick(view);
            }else {
                listener.onItemClick(view.getTag());

            }
        }
        @OnLongClick(R.id.cont)
        protected boolean onLongClick(View view) {
            SavedItem item= (SavedItem) view.getTag();

            // Flipping the flag before the list is updated keeps the overlay and the list
            // membership the same on this call.
            if(item.selected){
                item.selected=false;
            }else {
                item.selected=true;
            }
            setOverlayVisibility(item,viewAlpha);

            if(selectedItems==null){
                selectedItems=new ArrayList<>();
            }
            if(item.selected){
                selectedItems.add(item);
            }else {
                // The item removed is the same object taken from the tag, so it is the one added
                // on the earlier press.
                selectedItems.remove(item);
            }

            // The listener is called after the list is updated, so it sees the new selection;
            // returning true consumes the long press.
            listener.onItemLongClick(view.getTag());
            return true;
        }
    }
}
