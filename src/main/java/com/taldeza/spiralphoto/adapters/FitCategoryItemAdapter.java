/*
 * Shows EditorItem entries as rows with a thumbnail and a title, and tracks one selected position
 * by drawing an accent background behind its image. The constructor turns the thumbnail size into
 * pixels and builds one Glide RequestOptions that every row shares. bindItem loads each item's
 * drawable resource through Glide and stores the row position as the frame's tag. A tap reads that
 * tag back, makes it the selection, reports it to the ColorSelectedListener and redraws every row.
 * setSelectedPosition changes the selection from outside without calling the listener.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.List;

public class FitCategoryItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private ColorSelectedListener listener;
    private int itemSize;
    private RequestOptions requestOptions;
    List<EditorItem> items;
    private int spacing;
    private boolean isEnabled = false;
    /**
     * Starts at 0, so the first item is highlighted until another is chosen; a value outside the
     * list highlights no row.
     */
    private int selectedPosition = 0;

    public FitCategoryItemAdapter(Context context, List<EditorItem> itemsList, ColorSelectedListener selectedListener) {
        this.context = context;
        this.listener = selectedListener;
        this.items=itemsList;
        AppUtilityMethods methodsInstance = AppUtilityMethods.Companion.getInstance();
        methodsInstance.getDisplayMatrics(context);
        spacing = methodsInstance.dipToPixels(context, 3.0f);
        itemSize = methodsInstance.dipToPixels(context, 60.0f);
        // Each load is resized to a square of itemSize pixels (60 dp converted) and shows a
        // placeholder colour until the image is ready.
        requestOptions = new RequestOptions().override(itemSize, itemSize).placeholder(R.color.tumblr_red);
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fit_category_item, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        // A full refresh is needed because both the old and the new selected rows must be rebound,
        // and the old position is not kept.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int pos) {
        // Both branches set a background, because a recycled row may still carry the accent colour
        // from its previous position.
        if (selectedPosition == pos) {
            holder.imageView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.imageView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        int resourceId=items.get(pos).getResourceId();
        holder.tv_title.setText(items.get(pos).getTitle());
        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(holder.imageView);
        // onClick reads this position tag, so it must be set again on every bind; a recycled row
        // otherwise keeps the tag of the position it showed before.
        holder.frame.setTag(pos);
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
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.frame)
        ViewGroup frame;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {

            // The tag is the Integer stored in bindItem, so the cast unboxes it; the listener
            // receives the same boxed position as an Object.
            selectedPosition = (int) view.getTag();
            listener.onSelected(view.getTag());
            notifyDataSetChanged();
        }
    }
}
