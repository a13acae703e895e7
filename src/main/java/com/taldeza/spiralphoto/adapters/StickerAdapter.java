/*
 * Shows EditorItem icons as square thumbnails, each a quarter of the screen width wide, loaded
 * with Glide. A click on a row's frame records that position, hands one of the frame's tags to the
 * ColorSelectedListener and redraws every row. The value the listener receives depends on
 * useIndexTag: it is the row position when useIndexTag is true, and the icon resource id
 * otherwise. bindViewHolder sets both tags, so a row must be bound before it can be clicked.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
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

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ColorSelectedListener listener;
    private Context context;
    boolean selectable = false;
    List<EditorItem> items;
    private RequestOptions options;
    private boolean enabled = false;
    private int selectedPosition = -1;
    private int itemSize;
    /**
     * Chooses whether the frame's plain tag, which the listener receives, holds the position or
     * the icon id.
     */
    boolean useIndexTag = false;
    private int spacing;

    public StickerAdapter(Context context,  List<EditorItem> items,boolean useIndexTag, ColorSelectedListener listener) {
        this.context = context;
        this.useIndexTag = useIndexTag;
        this.listener = listener;
        this.items = items;
        AppUtilityMethods metrics = AppUtilityMethods.Companion.getInstance();
        DisplayMetrics displayMetrics = metrics.getDisplayMatrics(context);
        spacing = metrics.dipToPixels(context, 3);
        // Four tiles fit across the screen. For example, a screen 1080 px wide gives 270, and one
        // 1082 px wide gives 270.5, which rounds to 271.
        itemSize = Math.round((displayMetrics.widthPixels) / 4f);
        // Glide decodes each icon to the tile size and shows transparent while it loads.
        options = new RequestOptions().override(itemSize, itemSize).placeholder(R.color.transparent);
    }


    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Redraws every row after the stored position changes.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * The context is replaced too because bindViewHolder uses it for Glide.
     */
    public void updateItems(Context context, List<EditorItem> items, boolean selectable) {
        this.selectable = selectable;
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }




    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Clears what a recycled holder was showing before the new image loads.
        int id = items.get(position).getIconId();
        holder.imageView.setBackgroundResource(0);
        holder.imageView.setImageBitmap(null);
        // The image view is forced to the computed tile size on every bind, whatever size the
        // layout gives it.
        holder.imageView.getLayoutParams().width = itemSize;
        holder.imageView.getLayoutParams().height = itemSize;
        holder.imageView.getLayoutParams().width = itemSize;
        holder.imageView.getLayoutParams().height = itemSize;
        // requestLayout makes the new size take effect on a recycled view that has already been
        // laid out.
        holder.imageView.requestLayout();
        com.bumptech.glide.Glide.with(context)
                .load(id)
                .apply(options)
                .into(holder.imageView);
        // the click tag is either the position or the icon resource id
        if(useIndexTag)holder.frame.setTag(position);
        else holder.frame.setTag(id);
        // The keyed tag always holds the position, whichever value the plain tag holds.
        holder.frame.setTag(R.string.action_settings, position);
    }



    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.frame)
        RelativeLayout frame;
        @BindView(R.id.main)
        RelativeLayout main;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The selection is stored first, then the listener is called, then every row is
            // redrawn.
            selectedPosition = (int) view.getTag(R.string.action_settings);
            listener.onSelected(view.getTag());
            notifyDataSetChanged();
        }

    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


}
