/*
 * Shows CollageTemplate icons in a RecyclerView, loading each one through Glide at a fixed 60 dp
 * square, and reports taps to a ColorSelectedListener. The selected row is marked by tinting its
 * image with the accent color, not with a border. Each frame is tagged with its position, so the
 * listener receives the tapped position. The holder's click handler updates selectedPosition and
 * rebinds all rows.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;

import java.util.ArrayList;

public class CollageOptionItemAdapter extends RecyclerView.Adapter  {

	/**
	 * -1 means nothing is selected; calling setSelectedPosition(-1) clears the highlight.
	 */
	private int selectedPosition = -1;
	private Context context;
	ArrayList<CollageTemplate> items;
	private RequestOptions requestOptions;
	private ColorSelectedListener listener;
	/**
	 * Picks the scale mode and padding in bindItem: CENTER_CROP with no padding when true,
	 * FIT_CENTER with 3 dp padding when false.
	 */
	private boolean centerCrop = false;
	private int padding;
	private int imageSize;

	public CollageOptionItemAdapter(Context context, ArrayList<CollageTemplate> items,ColorSelectedListener listener) {
		this.context=context;
		this.listener=listener;

		this.items=items;

		AppUtilityMethods utils=AppUtilityMethods.Companion.getInstance();

		utils.getDisplayMatrics(context);
		this.padding= utils.dipToPixels(context,3);
		this.imageSize= utils.dipToPixels(context,60);
		// Glide shows this color while an icon loads and scales each image to an imageSize square.
		this.requestOptions = new RequestOptions().override(imageSize,imageSize).placeholder(R.color.tumblr_red);
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option_items, parent, false);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	public void setSelectedPosition(int pos)
	{
		this.selectedPosition=pos;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder ;
		bindItem(holder, position);
	}


	public void bindItem(ViewHolder holder, int position) {

		if (centerCrop) {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imageView.setPadding(0, 0, 0, 0);
		}
		else {
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.imageView.setPadding(padding, padding, padding, padding);
		}
		if (selectedPosition!=-1 && selectedPosition==position ){
			// setColorFilter with a plain color uses SRC_ATOP, so the icon's shape is filled with
			// the accent color. The else branch removes the filter because holders are recycled.
			holder.imageView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
		}
		else{
			holder.imageView.setColorFilter(null);
		}

		int icon=items.get(position).getIconId();
		Glide.with(context).load(icon)
				.apply(requestOptions).into(holder.imageView);

		holder.frame.setTag(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		ViewHolder holder = createItemViewHolder(viewGroup, viewType) ;
		return holder;
	}

	protected class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.image_view_image_select)
		ImageView imageView;
		@BindView(R.id.frame)
		RelativeLayout frame;
		ViewHolder(View view){
			super(view);
			ButterKnife.bind(this, view);
		}
		@OnClick(R.id.frame)
		protected void onClick(View v)
		{
			// Example: tapping row 2 sets selectedPosition to 2 and passes the Integer 2 to the
			// listener. Every row is then rebound, so only row 2 is tinted.
			selectedPosition =(int)v.getTag();
			listener.onSelected(v.getTag());
			notifyDataSetChanged();
		}
	}



}
