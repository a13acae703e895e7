/*
 * Shows EditorItem icons as 60 dp thumbnails loaded with Glide, each with an overlay image that is
 * visible only on the selected row and tinted with the accent color. A click on a row's frame
 * stores that row's position as selected, redraws every row and passes the position to the
 * ColorSelectedListener. bindViewHolder writes the position into two tags on the frame, and
 * onClick reads them back, so a row must be bound before its click can be handled. Position 0 is
 * never drawn as selected, but a click on it still reaches the listener.
 */
package com.taldeza.spiralphoto.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class SketchModesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ColorSelectedListener listener;
    private Context context;
    boolean selectable = false;
    List<EditorItem> items;
    private RequestOptions options;
    private boolean enabled = false;
    /**
     * -1 means no row is selected at start; setSelectedPosition and frame clicks overwrite it.
     */
    private int selectedPosition = -1;
    private int imageSize;
    boolean hasDefault = false;
    private int padding;

    public SketchModesAdapter(Context context, List<EditorItem> items, boolean hasDefault, ColorSelectedListener listener) {
        this.context = context;
        this.hasDefault = hasDefault;
        this.listener = listener;
        this.items = items;
        AppUtilityMethods metrics = AppUtilityMethods.Companion.getInstance();
        metrics.getDisplayMatrics(context);
        imageSize = metrics.dipToPixels(context, 60);
        // Every row shares these options: images are decoded to an imageSize square and show
        // transparent while loading.
        options = new RequestOptions().override(imageSize, imageSize).placeholder(R.color.transparent);
    }


    /**
     * The row is inflated without being attached; the ViewHolder constructor binds its child
     * views.
     */
    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sketch_mode_item, parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * A full redraw is used because both the old and the new selected rows must change.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * The context is replaced too because bindViewHolder uses it for Glide and for resource
     * lookups.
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
        // The icon id is passed to Glide as an int resource id.
        int id = items.get(position).getIconId();

        // Clears what a recycled holder was showing before the new image loads.
        holder.imageView.setBackgroundResource(0);
        holder.imageView.setImageBitmap(null);
        holder.iv_overlay.setBackgroundColor((position == 0) ? context.getResources().getColor(R.color.blackTranslucent) : context.getResources().getColor(R.color.transparent));


        com.bumptech.glide.Glide.with(context)
                .load(id)
                .apply(options)
                .into(holder.imageView);
        // The drawable is fetched again on each bind and tinted per row before it is set on the
        // overlay.
        Drawable on = context.getResources().getDrawable(R.drawable.toggleadjust);
        int currentitem = selectedPosition;
        // the first item is never shown as selected
        if (currentitem != 0&&currentitem==position) {
            // setTint exists only from API 21; older devices get the same coloring from a SRC_IN
            // color filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                on.setTint(context.getResources().getColor(R.color.colorAccent));
            }
            else
            {
                on.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            }
            holder.iv_overlay.setVisibility(View.VISIBLE);
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                on.setTint(context.getResources().getColor(R.color.transparent));
            }
            else
            {
                on.setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);
            }
            // INVISIBLE keeps the overlay's layout space, so selected and unselected rows keep the
            // same size.
            holder.iv_overlay.setVisibility(View.INVISIBLE);

        }
        holder.iv_overlay.setImageDrawable(on);
        holder.iv_overlay.setBackgroundColor(context.getResources().getColor(R.color.blackTranslucent));

        // The plain tag is what the listener receives; the keyed tag under
        // R.string.action_settings is what onClick reads for the selection. Both hold the position
        // here.
        holder.frame.setTag(position);
        holder.frame.setTag(R.string.action_settings, position);

    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.iv_overlay)
        ImageView iv_overlay;
        @BindView(R.id.frame)
        FrameLayout frame;
        @BindView(R.id.main)
        RelativeLayout main;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The cast unboxes the keyed tag, so a frame that was never bound would throw here.
            selectedPosition = (int) view.getTag(R.string.action_settings);
            notifyDataSetChanged();
            // The listener runs after the redraw is requested, so a setSelectedPosition call made
            // from it wins when the rows rebind.
            listener.onSelected(view.getTag());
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
