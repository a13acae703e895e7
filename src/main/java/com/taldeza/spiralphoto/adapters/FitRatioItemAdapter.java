/*
 * Lists aspect-ratio options as rows with an icon and a title, and marks the selected position by
 * tinting both with the accent colour. bindItem chooses the icon by comparing the item's ratio
 * with a fixed set of values and stores the row position as the frame's tag. A tap makes that
 * position the selection, reports it to the ColorSelectedListener and redraws every row.
 * setSelectedPosition changes the selection from outside without calling the listener.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FitRatioItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private ColorSelectedListener listener;
    private int itemSize;
    private RequestOptions requestOptions;
    List<EditorItem> items;
    private int spacing;
    private boolean isEnabled = false;
    /**
     * Starts at 0, so the first ratio appears selected before any tap.
     */
    private int selectedPosition = 0;

    public FitRatioItemAdapter(Context context, List<EditorItem> itemsList, ColorSelectedListener selectedListener) {
        this.context = context;
        this.listener = selectedListener;
        this.items=itemsList;
        AppUtilityMethods methodsInstance = AppUtilityMethods.Companion.getInstance();
        methodsInstance.getDisplayMatrics(context);
        spacing = methodsInstance.dipToPixels(context, 3.0f);
        itemSize = methodsInstance.dipToPixels(context, 60.0f);
        requestOptions = new RequestOptions().override(itemSize, itemSize).placeholder(R.color.tumblr_red);
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fit_option_item, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int pos) {
        if (selectedPosition == pos) {
            // setColorFilter with a colour tints the icon; the other branch passes null to remove
            // that tint, so a recycled row does not stay highlighted.
            holder.icon.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.icon.setColorFilter(null);
            // Rows that are not selected return to the primary text colour; without this a
            // recycled row would keep the accent colour.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.textPrimary));
        }
        int resourceId=items.get(pos).getResourceId();
        holder.titleView.setText(items.get(pos).getTitle());

        // Pick the ratio icon that matches the item's aspect ratio
        if(items.get(pos).getRatio()==1f){
            holder.icon.setImageResource(R.drawable.ic_1x1);
        }else if(items.get(pos).getRatio()==0.75f){
            holder.icon.setImageResource(R.drawable.ic_3x4);
        }else if(items.get(pos).getRatio()==1.3333f){
            holder.icon.setImageResource(R.drawable.ic_4x3);
        }else if(items.get(pos).getRatio()==0.56333f){
            holder.icon.setImageResource(R.drawable.ic_9x16);
        }else if(items.get(pos).getRatio()==1.7777778f){
            holder.icon.setImageResource(R.drawable.ic_16x9);
        }else if (items.get(pos).getRatio()==1.9047619f||items.get(pos).getRatio()==1.7751479f ){
            holder.icon.setImageResource(R.drawable.ic_4x3);

        }

        // The position tag is set on every bind so that onClick always reads the row's current
        // position.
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
        TextView titleView;
        @BindView(R.id.frame)
        RelativeLayout frame;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.card)
        ViewGroup card;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {

            // The tag is unboxed into the selection before notifyDataSetChanged, so the rebind
            // moves the tint to the tapped row.
            selectedPosition = (int) view.getTag();
            listener.onSelected(view.getTag());
            notifyDataSetChanged();
        }
    }
}
