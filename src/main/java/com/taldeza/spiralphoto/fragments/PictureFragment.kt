/*
 * Abstract base for a screen that shows one picture on a CGE GL view and hands the rendered result
 * back to the calling activity. A subclass must call loadPicture before the view's GL surface is
 * created, because the surface callback set in onViewCreated reads bitmap. onCreateView inflates
 * the subclass's layout and sets up the action bar. returnPicture reads the rendered bitmap, saves
 * it and finishes the activity. onDestroyView releases the GL view before unbinding.
 */
package com.taldeza.spiralphoto.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.activities.BaseActivity
import com.taldeza.spiralphoto.utils.ImageUtility
import org.wysaid.view.ImageGLSurfaceView

/**
 * Filter and adjust: a picture on the CGE view (ivMain) under the action bar's title and done icon;
 * returnPicture saves what the view shows and returns its path under "PATH".
 */
abstract class PictureFragment(private val layout: Int, private val label: String) : Fragment() {

    lateinit var ivMain: ImageGLSurfaceView
    lateinit var bitmap: Bitmap
    private var unbinder: Unbinder? = null

    fun loadPicture(uri: Uri) {
        // Reading an unset lateinit bitmap throws, so this must run before the surface callback
        // fires; a null result from ImageUtility throws here.
        bitmap = ImageUtility.instance.checkExifAndManageRotation(context!!, uri, 1280, 1280)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layout, container, false)
        unbinder = ButterKnife.bind(this, view)
        (activity as BaseActivity).run {
            showActionBar()
            setTitleText(label)
            setDoneIcon(R.drawable.ic_done)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bitmap can only be handed to the view once its GL surface exists, so both calls wait
        // in this callback.
        ivMain.setSurfaceCreatedCallback {
            ivMain.setImageBitmap(bitmap)
            ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT)
        }
    }

    fun isReady(): Boolean = isVisible

    /** Saves the picture the view shows to path and returns path to the caller. */
    fun returnPicture(path: String, loading: View) {
        loading.visibility = View.VISIBLE
        // The result arrives in a callback, so setResult and finish are posted to the UI thread,
        // and only after the file is written.
        ivMain.getResultBitmap { result ->
            ImageUtility.instance.saveBitmapToPath(result, path)
            activity!!.runOnUiThread {
                activity!!.setResult(Activity.RESULT_OK, Intent().putExtra("PATH", path))
                activity!!.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The GL view is released while the bound field still holds it; unbind comes last.
        ivMain.release()
        unbinder?.unbind()
    }
}
