/*
 * Feeds a RecyclerView of filter preview thumbnails, where each row has an image, a cover overlay
 * and a filter name. The mode is set by constructorNumber. Built from one Bitmap, the adapter
 * shows a single row with that bitmap. Built from, or refreshed with, a ThumbnailItem list, it
 * shows one row per item. setSelectedFilter stores a position and redraws every row, so the chosen
 * row gets the selected overlay and the accent text color. Binding retries once after an
 * OutOfMemoryError and silently drops any other exception.
 */
package com.taldeza.spiralphoto.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.layout.ThumbnailItem

class FilterThumbAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty by default; while it stays empty, onBindViewHolder shows myBitmap instead of list
     * entries.
     */
    internal var thumbnailsManagers: List<ThumbnailItem> = ArrayList()
    internal var context: Context
    /**
     * -1 means nothing is selected; any other value is compared with the position being bound.
     */
    private var selectedThumbnail = -1


    companion object {
        val IMAGE_ITEMS = 0
    }

    /**
     * Only the value 1 changes getItemCount; both 0 and 2 fall back to the list size.
     */
    internal var constructorNumber = 0 //0: not chose yet, 1: data from bitmap, 2: data from thumbnail

    /**
     * Set only by the Bitmap constructor, and shown whenever thumbnailsManagers is empty.
     */
    internal var myBitmap: Bitmap? = null
    internal var imagePaths: Uri? = null
    internal var filter: Array<String>? = null


    // RecyclerViewHolder for Image Item
    inner class IMAGE_ITEMS(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imageView: ImageView = itemView.findViewById<View>(R.id.thumbnail) as ImageView
        internal var thumbnailCover: ImageView = itemView.findViewById<View>(R.id.thumbnail_cover) as ImageView
        internal var tvFilterName: TextView = itemView.findViewById<TextView>(R.id.tv_filter_name)!!
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var btnFont : Button? = null
    }

    constructor(context: Context, myImage: Bitmap) : super(){
        constructorNumber = 1
        this.context = context
        (myBitmap) = myImage
    }

    /**
     * Switches to list mode even on an adapter built from a Bitmap, so getItemCount then returns
     * the list size; all rows are redrawn afterwards.
     */
    fun dataSetChanged(context: Context, thumbnailItems: List<ThumbnailItem>) {
        constructorNumber = 2
        this.context = context
        this.thumbnailsManagers = thumbnailItems
        notifyDataSetChanged()
    }

    constructor(context: Context, thumbnailItems: List<ThumbnailItem>) : super(){
        constructorNumber = 2
        this.context = context
        this.thumbnailsManagers = thumbnailItems
    }

    /**
     * Every row is rebound, so the previously chosen row loses its selected cover; passing -1
     * clears the selection.
     */
    fun setSelectedFilter(position: Int) {
        selectedThumbnail = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_filter_thumb_item, parent, false)
        return IMAGE_ITEMS(view)
    }

    override fun getItemViewType(position: Int): Int {
        return IMAGE_ITEMS
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever returns IMAGE_ITEMS holders.
        val imageViewHolder = holder as IMAGE_ITEMS
        try {
            if (thumbnailsManagers.isEmpty()) {
                imageViewHolder.imageView.setImageBitmap(myBitmap)
            } else {
                // In list mode the position indexes thumbnailsManagers directly; with 5 items, i
                // runs from 0 to 4.
                imageViewHolder.imageView.setImageBitmap(thumbnailsManagers[i].bitmap)
                imageViewHolder.tvFilterName.text = thumbnailsManagers[i].filterName
            }
        }catch (oom : OutOfMemoryError){
            // A collection is requested and the image is set once more, without the filter name;
            // if this fails again, the image stays unset.
            System.gc()
            try {
                if (thumbnailsManagers.isEmpty()) {
                    imageViewHolder.imageView.setImageBitmap(myBitmap)
                } else
                    imageViewHolder.imageView.setImageBitmap(thumbnailsManagers[i].bitmap)
            }catch (oom : OutOfMemoryError){
                System.gc()
            }
        } catch (ex: Exception) {
            //Binding failed, skip it.
        }
        // Runs even when binding failed. Both branches set the cover and the text color, so a
        // recycled row never keeps a stale selection look.
        if (selectedThumbnail != -1 && selectedThumbnail == i) {
            //show cover to indicate it is chosen
            imageViewHolder.thumbnailCover.setImageResource(R.drawable.filter_overlay_selected1)
            // SRC_OUT draws colorPrimary only where the selected overlay is transparent, unlike
            // the default tint mode used in the other branch.
            imageViewHolder.thumbnailCover.setColorFilter(imageViewHolder.thumbnailCover.resources.getColor(R.color.colorPrimary),
                    PorterDuff.Mode.SRC_OUT)
            imageViewHolder.tvFilterName.setTextColor(context.resources.getColor(R.color.colorAccent))
        } else {
            imageViewHolder.tvFilterName.setTextColor(context.resources.getColor(R.color.textPrimary))
            imageViewHolder.thumbnailCover.setImageResource(R.drawable.filter_overlay)
            imageViewHolder.thumbnailCover.setColorFilter(imageViewHolder.thumbnailCover.resources.getColor(R.color.colorPrimary))
        }
    }

    override fun getItemCount(): Int {
        // Bitmap mode always reports one row; a list of 12 items reports 12, and an empty list
        // reports 0.
        return when (constructorNumber) {
            1 -> 1
            else -> thumbnailsManagers.size
        }

    }
}
