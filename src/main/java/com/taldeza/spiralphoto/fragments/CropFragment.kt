/*
 * A crop screen that takes an image Uri from its arguments, shows it in a CropImageView, and lets
 * the user choose a crop ratio, rotate or flip it, then crop. onCreate reads the Uri, and
 * onViewCreated decodes it into photo and builds the ratio tabs from EditorItem's crop tab list.
 * Tab selection and button clicks change the view's crop mode, while the done action starts an
 * asynchronous crop whose callback saves the bitmap, returns its path to the activity and finishes
 * it. The progress bar is shown before each asynchronous load or crop and hidden in the matching
 * callback. The flip state is kept in the companion object.
 */
package com.taldeza.spiralphoto.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.activities.BaseActivity
import com.taldeza.spiralphoto.layout.EditorItem
import com.taldeza.spiralphoto.utils.FileUtil
import com.taldeza.spiralphoto.utils.ImageUtility
import com.google.android.material.tabs.TabLayout
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.util.Utils

import java.io.File

/**
 * All views are ButterKnife-bound in onCreateView, so the lateinit view fields can't be read
 * before that.
 */
class CropFragment : Fragment() {

    @BindView(R.id.cropImageView)
    lateinit var mCropView: CropImageView
    @BindView(R.id.layout_root)
    lateinit var mRootLayout: RelativeLayout
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.tlLayout)
    lateinit var tabLayout: TabLayout

    /**
     * The bitmap as decoded in onViewCreated; each flip rebuilds from this bitmap rather than from
     * what the view currently shows.
     */
    internal lateinit var photo: Bitmap
    internal var path:Uri? = null
    /**
     * resize reads this as its bounding box, taking 200 pixels off its height.
     */
    internal var point: Point = Point()

    /**
     * These are color resource ids, not color values; they are resolved with
     * ContextCompat.getColor before use.
     */
    val selectedColor = R.color.colorAccent
    val selectedBgColor = R.color.stickerTabBg
    val normalColor = R.color.white

    /**
     * Tints the icon with SRC_IN and colors the label with an already resolved color int; it needs
     * the ivTab/tvTab custom view that addTab installs, otherwise the !! calls throw.
     */
    fun setTabLayoutIconTint(tab:TabLayout.Tab, tabIconColor:Int) {
        val ivTab = tab.customView!!.findViewById<ImageView>(R.id.ivTab)!!
        val tvTab = tab.customView!!.findViewById<TextView>(R.id.tvTab)!!
        ivTab.setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN)
        tvTab.setTextColor(tabIconColor)
    }

    /**
     * Builds a tab from view_tab_item with its flag hidden and the normal color applied, and
     * stores the tag that onCategoryTabClicked matches on. If the custom view comes back null, the
     * tab is silently not added.
     */
    fun addTab(name:String,tag:String, preRes:Int) {
        val newTab = tabLayout!!.newTab()
        newTab.setCustomView(R.layout.view_tab_item)
        val view = newTab.customView
        if (view != null) {
            val ivTab = view.findViewById<ImageView>(R.id.ivTab)!!
            val ivFlag = view.findViewById<ImageView>(R.id.ivFlag)!!
            ivFlag.visibility = View.GONE
            val tvTab = view.findViewById<TextView>(R.id.tvTab)!!

            val color = ContextCompat.getColor(activity!!, normalColor)
            ivTab.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            ivTab.setImageResource(preRes)
            tvTab.text = name
            tvTab.setTextColor(color)
            newTab.tag = tag
            tabLayout.addTab(newTab)
        }
    }

    /**
     * Picks the selected or normal color resource and resolves it against the activity, so it
     * needs the fragment to be attached.
     */
    fun setTabLayoutIconTint(isSelected: Boolean, tab: TabLayout.Tab) {
        val selectedIconColorId = if (isSelected) selectedColor else normalColor
        val selectedIconColor = ContextCompat.getColor(activity!!, selectedIconColorId)
        setTabLayoutIconTint(tab, selectedIconColor)
    }

    /**
     * Selecting a tab tints it and applies its ratio, unselecting reverts the tint, and
     * reselecting only reapplies the ratio.
     */
    private val tabSelectListener = object:TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab) {
            setTabLayoutIconTint(true, tab)
            onCategoryTabClicked(tab = tab)
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            setTabLayoutIconTint(false, tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            onCategoryTabClicked(tab = tab)
        }
    }

    /**
     * Clears the existing tabs first so that a second call doesn't append duplicates.
     */
    fun initMainTabs(){

        tabLayout.removeAllTabs()
        val tabs = EditorItem.Companion.getInstance().cropTabs
        for (i in 0 until tabs.size){
            addTab(tabs[i].title,tabs[i].tag,tabs[i].resourceId)
        }
    }



    /**
     * A null tab or a tab without a tag does nothing.
     */
    fun onCategoryTabClicked(tab:TabLayout.Tab?) {
        if (tab == null) return

        val data = tab.tag?: return
        // Tags are matched as exact strings, and an unknown tag leaves the crop mode unchanged;
        // custom ratios are width:height, so "A4" gives a 210:297 portrait frame and "FB COVER"
        // gives a wide 820:312 frame.
        when(data.toString()){
            "FB COVER" -> mCropView!!.setCustomRatio(820,312)
            "1:1" -> mCropView!!.setCropMode(CropImageView.CropMode.SQUARE)
            "Free" -> mCropView!!.setCropMode(CropImageView.CropMode.FREE)
            "4:3" -> mCropView!!.setCropMode(CropImageView.CropMode.RATIO_4_3)
            "3:4" -> mCropView!!.setCropMode(CropImageView.CropMode.RATIO_3_4)
            "16:9" -> mCropView!!.setCropMode(CropImageView.CropMode.RATIO_16_9)
            "9:16" -> mCropView!!.setCropMode(CropImageView.CropMode.RATIO_9_16)
            "2:3" -> mCropView!!.setCustomRatio(2,3)
            "3:2" -> mCropView!!.setCustomRatio(3,2)
            "A4" -> mCropView!!.setCustomRatio(210,297)
            "A5" -> mCropView!!.setCustomRatio(148,210)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so photo and path, across configuration changes.
        retainInstance = true
        // Arguments are required; if "IMAGE_URI" is absent, path stays null and the path!! in
        // onViewCreated throws.
        val bundle:Bundle = arguments!!
        path = bundle.getParcelable("IMAGE_URI")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity is BaseActivity)
            (activity as BaseActivity).setAdVisibility(true)
        val rootView:View = inflater.inflate(R.layout.fragment_crop, null, false)
        if (activity is BaseActivity) {
            (activity as BaseActivity).showActionBar()
            (activity as BaseActivity).setDoneIcon(R.drawable.ic_done)
        }
        // Must run before onViewCreated, which reads the bound views.
        ButterKnife.bind(this, rootView)
        return rootView
    }


    /**
     * Only an OK result for one of the two request codes loads a new image; any other result
     * returns before the progress bar is shown, so it never stays visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri?
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showProgress()
            uri = data!!.data
        } else if (requestCode == REQUEST_SAF_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showProgress()
            uri = Utils.ensureUriPermission(activity, data)
        } else {
            return
        }
        // The load is asynchronous; mLoadCallback hides the progress bar on either outcome.
        mCropView.startLoad(uri, mLoadCallback)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is decoded and the flip flags are reset only when the view has no bitmap yet;
        // decoding goes through the EXIF-aware helper with a 1024x1024 bound.
        if (mCropView.getImageBitmap() == null){
            VFLip = false
            HFLip = false
            photo  = ImageUtility.instance.checkExifAndManageRotation(context!!, path!!, 1024, 1024)!!
            mCropView.setImageBitmap(photo)
            // PNG is the format the crop view uses for its output.
            mCropView.setCompressFormat(Bitmap.CompressFormat.PNG)
        }

        initMainTabs()

        tabLayout.addOnTabSelectedListener(tabSelectListener)
        // The listener is added after the tabs exist, so the automatic selection of the first tab
        // never reaches it; the first tab is tinted by hand here, and the !! throws if the tab
        // list is empty.
        val firstTab = tabLayout.getTabAt(0)
        setTabLayoutIconTint(true, firstTab!!)


        // MODE_SCROLLABLE lets the full ratio list scroll instead of being
        // squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)


    }

    @OnClick(R.id.buttonDone, R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16, R.id.button16_9, R.id.button2_3, R.id.button3_2,
            R.id.buttonFree, R.id.buttonRotateLeft, R.id.buttonRotateRight, R.id.vflip, R.id.hflip)
    /**
     * The flip branches toggle one shared flag and redraw from photo, so the two flags combine:
     * vflip then hflip sets both true and gives a (-1, -1) scale.
     */
    internal fun onClick(view: View) {
        when (view.id) {
            R.id.buttonFree -> mCropView.setCropMode(CropImageView.CropMode.FREE)
            R.id.button1_1 -> mCropView.setCropMode(CropImageView.CropMode.SQUARE)
            R.id.button3_4 -> mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4)
            R.id.button4_3 -> mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3)
            R.id.button9_16 -> mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16)
            R.id.button16_9 -> mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9)
            R.id.button2_3 -> mCropView.setCustomRatio(2, 3)
            R.id.button3_2 -> mCropView.setCustomRatio(3, 2)
            R.id.buttonDone -> cropImage()
            R.id.buttonRotateLeft -> mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
            R.id.buttonRotateRight -> mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            R.id.vflip -> {
                VFLip = !VFLip
                mCropView.setImageBitmap(flip(photo))
            }
            R.id.hflip -> {
                HFLip = !HFLip
                mCropView.setImageBitmap(flip(photo))
            }

        }
    }



    /**
     * Crops with no source or save Uri; the result arrives in mCropCallback.
     */
    fun cropImage() {
        showProgress()
        mCropView.startCrop(null, mCropCallback, null)
    }

    private val mLoadCallback = object : LoadCallback {
        override fun onSuccess() {
            dismissProgress()
        }

        override fun onError(e: Throwable?) {
            dismissProgress()
        }
    }

    private val mCropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap) {
            dismissProgress()
            // The cropped bitmap goes through the PNG save helper to a new path from FileUtil, and
            // the returned path is sent back under the "path" extra before the activity finishes.
            val path = ImageUtility.instance.savePngBitmapToPath(cropped, FileUtil.getNewJpgImageFile(context!!).path)
            val returnIntent = Intent()
            returnIntent.putExtra("path", path)
            activity!!.setResult(Activity.RESULT_OK, returnIntent)
            activity!!.finish()
        }

        override fun onError(e: Throwable?) {
            // On failure the progress bar is hidden and, when an activity is attached, its
            // hideStopAllActions is called; the screen stays open.
            dismissProgress()
            (activity as BaseActivity?)?.hideStopAllActions()
        }
    }

    fun showProgress() {
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Callbacks can arrive after the fragment detaches, so the progress bar is touched only while
     * an activity is attached.
     */
    fun dismissProgress() {
        if (activity != null) {
            if (progressBar.visibility != View.GONE) {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Points at a file named "cropped" in the activity's cache directory; it needs the fragment to
     * be attached.
     */
    fun createSaveUri(): Uri {
        return Uri.fromFile(File(activity!!.cacheDir, "cropped"))
    }

    fun onDoneClick() {
        cropImage()
    }

    // Resize Bitmap
    fun resize(bitmap: Bitmap): Bitmap {
        var image = bitmap
        val width = image.width.toFloat()
        val height = image.height.toFloat()

        val maxWidth = point.x.toFloat()
        val maxHeight = (point.y - 200).toFloat()
        val ratioBitmap = width / height
        val inverseRatio = height / width


        val finalWidth: Float
        val finalHeight: Float

        // The image is fitted to the height when fitting it to the width would make it taller
        // than maxHeight. Otherwise it is fitted to the width. With point = (1080, 1920), an
        // 800x2000 image becomes 688x1720 and a 2000x1000 image becomes 1080x540.
        if (maxWidth * inverseRatio > maxHeight) {
            finalWidth = maxHeight * ratioBitmap
            finalHeight = maxHeight
        } else {
            finalWidth = maxWidth
            finalHeight = maxWidth * inverseRatio
        }


        // Both sizes are truncated by toInt, and filtering is off, so the scaling uses
        // nearest-neighbour sampling.
        image = Bitmap.createScaledBitmap(image, finalWidth.toInt(), finalHeight.toInt(), false)
        return image
    }

    companion object {
        /**
         * Request codes that onActivityResult compares against to choose how the returned Uri is
         * read.
         */
        private var REQUEST_PICK_IMAGE = 10011
        private var REQUEST_SAF_PICK_IMAGE = 10012

        private val PROGRESS_DIALOG = "ProgressDialog"


        /**
         * These flags live in the companion object, so every CropFragment instance shares them. A
         * crop screen clears them when it loads its photo.
         */
        private var VFLip = false
        private var HFLip = false

        /**
         * Builds a scale matrix from the shared flags, with -1 on each flipped axis, and draws a
         * new bitmap of src's size with filtering on. With neither flag set, the scale is (1, 1).
         */
        fun flip(src: Bitmap): Bitmap {
            val matrix = Matrix()

            if (VFLip && HFLip) {
                matrix.preScale(-1f, -1f)
            } else if (!VFLip && HFLip) {
                matrix.preScale(-1f, 1f) // horizontal flip
            } else if (VFLip && !HFLip) {
                matrix.preScale(1f, -1f) // vertical flip
            } else {
                matrix.preScale(1f, 1f)
            }
            // Mirror effect
            return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        }





    }

}
