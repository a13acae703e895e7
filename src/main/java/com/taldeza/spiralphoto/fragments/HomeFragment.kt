/*
 * Home screen that inflates fragment_home, binds its views with ButterKnife, and turns taps on
 * five icons into calls on the host activity: an image-picker launch with a mode label and two
 * numbers, a folder-fragment swap, or a browser intent. onCreateView turns on ads for a
 * BaseActivity host and tells a MainActivity host that home is showing. Click handlers cast the
 * activity without checks, so any other host would throw ClassCastException.
 */
package com.taldeza.spiralphoto.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.request.RequestOptions
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.activities.BaseActivity
import com.taldeza.spiralphoto.activities.ExitActivity
import com.taldeza.spiralphoto.activities.MainActivity
import com.taldeza.spiralphoto.utils.AnimUtils

class HomeFragment : Fragment() {
    @BindView(R.id.iv_collage)
    lateinit var iv_collage: ImageView

    @BindView(R.id.iv_edit)
    lateinit var iv_edit: ImageView

    private var exit = false
    internal var toast: Toast? = null
    private var exitToast: Toast? = null
    private var handler: Handler? = null
    internal var isPlaying = false

    private var animUtils: AnimUtils? = null
    internal var requestOptions: RequestOptions? = null


    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (activity is BaseActivity) {
            (activity as BaseActivity).setAdVisibility(true)
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View =
            inflater.inflate(R.layout.fragment_home, container, false)

        // Binding must follow inflation; before it, reading iv_collage or iv_edit throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)

        if (activity is MainActivity) {
            (activity as MainActivity).onHomeShown()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animUtils = AnimUtils.getInstance()
        // The no-argument Handler uses the calling thread's Looper, which is the main thread
        // during onCreate.
        handler = Handler()
    }

    /**
     * True only while the fragment is added, not hidden, and its view is attached and visible.
     */
    fun isReady(): Boolean {
        return isVisible
    }

    /**
     * Starts ExitActivity before finishing the host, so the exit screen replaces this task's
     * screen.
     */
    fun exitApp() {
        startActivity(
            Intent(
                activity,
                ExitActivity::class.java
            )
        )
        // Runs the activity's finish() after ExitActivity has been started; activity!! throws if the
        // fragment is detached when back is handled.
        activity!!.finish()
        (activity!! as BaseActivity).shouldShowAd()
    }

    @OnClick(
        R.id.iv_spiral,
        R.id.iv_edit,
        R.id.iv_collage,
        R.id.iv_folder,
        R.id.iv_privacy_policy
    )
    fun onClick(view: View) {
        when (view.id) {
            // Grid Collage passes 9 as the second argument, while edit and spiral pass 1.
            R.id.iv_collage -> (activity as MainActivity).openImagePicker(
                "Grid Collage", 9, 23
            )
            R.id.iv_edit -> (activity as MainActivity).openImagePicker(
                "edit", 1, 23
            )
            // The same class name serves as both the fragment to create and its tag, with no
            // arguments bundle.
            R.id.iv_folder -> (activity as BaseActivity).showFragmentZoom(
                MyFolderFragment::class.java.name,
                MyFolderFragment::class.java.name,
                null
            )
            R.id.iv_privacy_policy -> {
                val privacyPolicyUrl = Uri.parse(getString(R.string.privacyPolicyUrl))
                val launchBrowser = Intent(Intent.ACTION_VIEW, privacyPolicyUrl)
                // Without a resolving app, startActivity would throw ActivityNotFoundException, so
                // the tap then does nothing.
                if (launchBrowser.resolveActivity(activity!!.packageManager) != null) startActivity(
                    launchBrowser
                )
            }
            R.id.iv_spiral -> (activity as MainActivity).openImagePicker(
                "SPIRAL", 1, 23
            )
        }
    }


    // Resets the exit flag when run.
    private val runnable = object: Runnable {
        override fun run() {
            exit = false
        }
    }

    companion object {
        private const val KEY_DEMO = "demo"
    }
}
