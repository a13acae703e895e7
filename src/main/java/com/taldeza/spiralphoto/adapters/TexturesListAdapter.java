/*
 * Lists the images returned by EditorItem's shared instance, loading each one with Glide and
 * marking the selected row with a darker stroke drawable. A click on a row passes its resource id
 * to the ColorSelectedListener, moves the selection to that row and redraws every row. The
 * selection starts at 0, so the first row is marked before any click. bindViewHolder stores the id
 * and the position as tags on the container, and onClick reads them back.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorItem;

public class TexturesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ColorSelectedListener listener;
    private Context context;
    /**
     * Resource ids, fixed at construction; no method here replaces them.
     */
    private Integer[] colors;
    private RequestOptions options;
    private int selectedPosition = 0;

    public TexturesListAdapter(Context context, ColorSelectedListener listener) {
        this.context = context;
        colors = EditorItem.Companion.getInstance().getBgs();
        this.listener = listener;
        // Without an override, Glide sizes each image to its target view.
        options = new RequestOptions().placeholder(R.color.transparent);
    }


    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        int color = colors[position];
        com.bumptech.glide.Glide.with(context)
                .load(color)
                .apply(options)
                .into(holder.viewColor);
        // Each bind sets one of the two strokes, so a recycled row drops any mark left from an
        // earlier position.
        holder.viewColorSelector.setBackgroundResource(selectedPosition == position ? R.drawable.color_rect_stroke : R.drawable.color_rect_stroke_light);
        // The plain tag holds the resource id for the listener; the keyed tag holds the position
        // for the selection.
        holder.cont.setTag(colors[position]);
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return colors.length;
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewColor)
        ImageView viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The listener gets the id before the selection moves, and the redraw then shows the
            // new mark.
            listener.onSelected(view.getTag());
            selectedPosition = (int) view.getTag(R.string.action_settings);
            notifyDataSetChanged();

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
