/*
 * Loads the picture in onCreate. onViewCreated cuts it to a 150×150 thumbnail, renders every
 * FILTERS rule onto that thumbnail at full intensity, and lists the previews in a horizontal
 * RecyclerView. Tapping a preview marks it in the adapter and applies the same rule to ivMain.
 * Back and done both go through applyFilter, which saves the result to a new temp file by way of
 * returnPicture.
 */
package com.taldeza.spiralphoto.fragments

import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldeza.spiralphoto.Constants
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.adapters.FilterThumbAdapter
import com.taldeza.spiralphoto.layout.ThumbnailItem
import com.taldeza.spiralphoto.listeners.RecyclerItemClickListener
import com.taldeza.spiralphoto.utils.FileUtil
import org.wysaid.nativePort.CGENativeLibrary

/**
 * Shows the picture given as a Uri under "SELECTED_IMAGES" with a row of filter previews; done or
 * back returns the filtered picture's path under "PATH".
 */
class FilterFragment : PictureFragment(R.layout.fragment_filter, Constants.FILTER_LABEL) {

    lateinit var cont_category1: ConstraintLayout
    lateinit var fl_collage: FrameLayout
    lateinit var rvthumbView: RecyclerView
    lateinit var progressBar: RelativeLayout

    lateinit var adapter: FilterThumbAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPicture(arguments!!.getParcelable("SELECTED_IMAGES")!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the bitmap that PictureFragment holds for the loaded picture; extractThumbnail
        // centre-crops it to 150×150.
        val thumb = ThumbnailUtils.extractThumbnail(bitmap, 150, 150)
        // Previews are built in FILTERS order, so an adapter position is also an index into
        // FILTERS, which selectFilter relies on.
        adapter = FilterThumbAdapter(context!!, FILTERS.map { ThumbnailItem(CGENativeLibrary.filterImage_MultipleEffects(thumb, it.second, 1f), it.first) })
        rvthumbView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvthumbView.adapter = adapter
        rvthumbView.addOnItemTouchListener(RecyclerItemClickListener(context, rvthumbView, object : RecyclerItemClickListener.ItemClickCallback {
            override fun onItemClick(view: View, position: Int) = selectFilter(position)
            // Long clicks are ignored.
            override fun onItemLongClick(view: View, position: Int) {}
        }))
    }

    fun selectFilter(position: Int) {
        adapter.setSelectedFilter(position)
        // Only one rule is applied at a time; choosing another replaces the previous one, and
        // "Original" ("") clears it.
        ivMain.setFilterWithConfig(FILTERS[position].second)
    }

    /** Saves the filtered picture to a temp file and returns its path to the caller. */
    fun applyFilter() = returnPicture(FileUtil.getTempFile(activity!!, true)!!.absolutePath, progressBar)

    /**
     * Back does not throw away the choice; it saves just as done does.
     */
    fun handleBack() = applyFilter()

    fun onDoneClick() = applyFilter()

    companion object {
        /** Each filter's name and CGE rule; "" leaves the picture as it is. */
        val FILTERS = listOf(
                "Original" to "",
                "Mono" to "@adjust saturation 0",
                "Vivid" to "@adjust saturation 1.6",
                "Bright" to "@adjust brightness 0.25",
                "Contrast" to "@adjust contrast 1.5",
                "Warm" to "@adjust whitebalance 0.3 1",
                "Cool" to "@adjust whitebalance -0.3 1",
                "Vignette" to "@vignette 0.1 0.8",
                "Sketch" to "@style sketch 0.9")
    }
}
