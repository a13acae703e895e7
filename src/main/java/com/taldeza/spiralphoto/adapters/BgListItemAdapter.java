/*
 * Lists EditorItem icons in a RecyclerView and reports taps to a ColorSelectedListener. Each bind
 * either sets the icon as a fixed 60 dp background or loads it through Glide with padding. It then
 * draws a selection border, tinted with the accent color on the selected row and transparent on
 * the others. A tap in the ViewHolder writes selectedPosition, tells the listener and rebinds
 * every row; setSelectedPosition and updateItems change the same state from outside.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.List;

public class BgListItemAdapter extends RecyclerView.Adapter {
	private Context context;
	List<EditorItem> items;
	private int padding;
	private ColorSelectedListener listener;
	private boolean selectable = false;
	/**
	 * -1 means no row is selected; any other value is compared against the position being bound.
	 */
	private int selectedPosition = -1;
	private RequestOptions options;
	private int imageSize;
	boolean fixedSize = false;
	/**
	 * Chooses what the listener receives on a tap: the row position when true, the item's icon
	 * resource id when false.
	 */
	boolean tagByPosition=false;

	public BgListItemAdapter(Context context, List<EditorItem> items,boolean tagByPosition, ColorSelectedListener listener) {
		this.context = context;
		this.tagByPosition=tagByPosition;
		this.listener = listener;
		this.items = items;
		AppUtilityMethods utils = AppUtilityMethods.Companion.getInstance();

		utils.getDisplayMatrics(context);

		// Fixed-size rows use this one value for both width and height, so the cells stay square.
		// Other rows get 3 dp of padding.
		this.padding= utils.dipToPixels(context,3);
		this.imageSize= utils.dipToPixels(context,60);
		this.options = new RequestOptions().override(imageSize,imageSize).placeholder(R.color.transparent);
	}


	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_list_item, parent, false);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	public void setSelectedPosition(int pos)
	{
		this.selectedPosition=pos;
		notifyDataSetChanged();
	}

	/**
	 * selectedPosition is left as it was, so the same index stays highlighted in the new list
	 * until setSelectedPosition or a tap changes it.
	 */
	public void updateItems(Context context, List<EditorItem> items,boolean fixedSize)
	{
		this.fixedSize=fixedSize;
		this.context=context;
		this.items=items;
		notifyDataSetChanged();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (BgListItemAdapter.ViewHolder) viewHolder ;
		bindItem(holder, position);
	}

	public void bindItem(BgListItemAdapter.ViewHolder holder, int position) {
		int iconId=items.get(position).getIconId();
		// Recycled holders may still show the previous row's background or bitmap, so both are
		// cleared before either branch runs.
		holder.imageView.setBackgroundResource(0);
		holder.imageView.setImageBitmap(null);

		// A fixed size forces the view to imageSize by imageSize and shows the icon as its
		// background, without Glide. Otherwise Glide loads the icon scaled to the same size.
		if (fixedSize) {

			holder.imageView.getLayoutParams().width = imageSize;
			holder.imageView.getLayoutParams().height = imageSize;
			holder.imageView.requestLayout();
			holder.imageView.setBackgroundResource(iconId);

		}
		else
		{

			holder.imageView.setPadding(padding,padding,padding,padding);
			Glide.with(context).load(iconId).apply(this.options).into(holder.imageView);
		}
		//Add a selection border
		// mutate() keeps this row's tint off the other rows' borders.
		Drawable toggleBox=context.getResources().getDrawable(R.drawable.togglebox).mutate();

		if (selectedPosition!=-1 && selectedPosition==position ){

			int color= R.color.colorAccent;
			// setTint is unavailable below Lollipop, so an SRC_IN color filter recolors the border
			// there instead.
			if (Build.VERSION.SDK_INT< Build.VERSION_CODES.LOLLIPOP){
				toggleBox.setColorFilter( context.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
			}
			else {
				toggleBox.setTint(context.getResources().getColor(color));
			}
		}
		else{
			int color= R.color.transparent;
			if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
				toggleBox.setColorFilter( context.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
			}
			else {
				toggleBox.setTint(context.getResources().getColor(color));
			}
		}

		holder.frame.setForeground(toggleBox);
		// Example: with tagByPosition true, tapping row 4 gives the listener the Integer 4; with
		// it false, the listener gets that row's iconId.
		if (tagByPosition)
			holder.frame.setTag(position);
		else
			holder.frame.setTag(iconId);
		// The position is kept under a second tag key for the click handler
		holder.frame.setTag(R.string.action_settings,position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		BgListItemAdapter.ViewHolder holder = createItemViewHolder(viewGroup, viewType) ;
		return holder;
	}

	/**
	 * An inner, non-static class, so onClick can write the adapter's selectedPosition and call
	 * notifyDataSetChanged.
	 */
	protected class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.image_view_image_select) 
		ImageView imageView;
		@BindView(R.id.frame)
		FrameLayout frame;
		@BindView(R.id.main)
		RelativeLayout main;
		ViewHolder(View view){
			super(view);
			ButterKnife.bind(this, view);
		}
		@OnClick(R.id.frame)
		protected void onClick(View v)
		{
			// The position is stored before the listener call, so the rebind that follows moves
			// the border to the tapped row.
			selectedPosition =(int)v.getTag(R.string.action_settings);
			listener.onSelected(v.getTag());
			notifyDataSetChanged();
		}
	}



}
