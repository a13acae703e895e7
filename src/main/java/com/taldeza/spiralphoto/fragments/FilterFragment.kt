package com.taldeza.spiralphoto.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.taldeza.spiralphoto.Constants
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.activities.BaseActivity
import com.taldeza.spiralphoto.adapters.FilterThumbAdapter
import com.taldeza.spiralphoto.layout.ThumbnailItem
import com.taldeza.spiralphoto.listeners.RecyclerItemClickListener
import com.taldeza.spiralphoto.utils.FileUtil
import com.taldeza.spiralphoto.utils.ImageUtility
import org.wysaid.nativePort.CGENativeLibrary
import org.wysaid.view.ImageGLSurfaceView

/**
 * Shows the picture given as a Uri under "SELECTED_IMAGES" with a row of filter previews; done or
 * back returns the filtered picture's path under "PATH".
 */
class FilterFragment : Fragment() {

    lateinit var cont_category1: ConstraintLayout
    lateinit var fl_collage: FrameLayout
    lateinit var ivMain: ImageGLSurfaceView
    lateinit var rvthumbView: RecyclerView
    lateinit var action_save: RelativeLayout

    private var unbinder: Unbinder? = null
    lateinit var bitmap: Bitmap
    lateinit var adapter: FilterThumbAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri: Uri = arguments!!.getParcelable("SELECTED_IMAGES")!!
        bitmap = ImageUtility.instance.checkExifAndManageRotation(context!!, uri, 1280, 1280)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        unbinder = ButterKnife.bind(this, view)
        (activity as BaseActivity).run {
            showActionBar()
            setTitleText(Constants.FILTER_LABEL)
            setDoneIcon(R.drawable.ic_done)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivMain.setSurfaceCreatedCallback {
            ivMain.setImageBitmap(bitmap)
            ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT)
        }
        val thumb = ThumbnailUtils.extractThumbnail(bitmap, 150, 150)
        adapter = FilterThumbAdapter(context!!, FILTERS.map { ThumbnailItem(CGENativeLibrary.filterImage_MultipleEffects(thumb, it.second, 1f), it.first) })
        rvthumbView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvthumbView.adapter = adapter
        rvthumbView.addOnItemTouchListener(RecyclerItemClickListener(context, rvthumbView, object : RecyclerItemClickListener.ItemClickCallback {
            override fun onItemClick(view: View, position: Int) = selectFilter(position)
            override fun onItemLongClick(view: View, position: Int) {}
        }))
    }

    fun selectFilter(position: Int) {
        adapter.setSelectedFilter(position)
        ivMain.setFilterWithConfig(FILTERS[position].second)
    }

    fun isReady(): Boolean = isVisible

    /** Saves the filtered picture to a temp file and returns its path to the caller. */
    fun applyFilter() {
        action_save.visibility = View.VISIBLE
        ivMain.getResultBitmap { result ->
            val path = ImageUtility.instance.saveBitmapToPath(result, FileUtil.getTempFile(activity!!, true)!!.absolutePath)
            activity!!.runOnUiThread {
                activity!!.setResult(Activity.RESULT_OK, Intent().putExtra("PATH", path))
                activity!!.finish()
            }
        }
    }

    fun handleBack() = applyFilter()

    fun onDoneClick() = applyFilter()

    override fun onDestroyView() {
        super.onDestroyView()
        ivMain.release()
        unbinder?.unbind()
    }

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
