/*
 * Hosts one screen whose fragment is picked by the launching intent's action, with a banner ad
 * added below it. onCreate binds views, hides the stop_all_actions view, passes the action string
 * and the intent extras to showFragment, and then creates and loads the ad. Back presses go first
 * to whichever filter, adjust or share fragment is visible, and fall through to the default only
 * when none is. Permission results are forwarded to PermissionHandler's shared instance.
 */
package com.taldeza.spiralphoto.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import butterknife.ButterKnife
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.fragments.AdjustFrag
import com.taldeza.spiralphoto.fragments.FilterFragment
import com.taldeza.spiralphoto.fragments.ShareFragment
import com.taldeza.spiralphoto.permission.PermissionHandler
import com.taldeza.spiralphoto.utils.AppUtilityMethods
import com.google.android.gms.ads.AdView
import com.zhihu.matisse.Matisse

class SubActivity : BaseActivity() {

    private lateinit var tag : String

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        val intent : Intent = intent
        // The string template turns a null action into the text "null", so tag is never null when
        // it becomes the first argument to showFragment.
        tag = "${intent.action}"
        val flayout = stop_all_actions
        // Hidden before any fragment is shown; the !! throws if the view is null at this point.
        flayout!!.visibility = View.INVISIBLE
        showFragment(tag, null, intent.extras)
        // A new AdView is built on every onCreate, added to the container, loaded and then made
        // visible.
        adView = AdView(this)
        adViewContainer.addView(adView)
        AppUtilityMethods.instance.loadBanner(this, adView)
        setAdVisibility(true)
    }

    override
    fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code together with RESULT_OK is handled; data!! throws if such a
        // result carries no intent.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            val selected = Matisse.obtainResult(data!!)
            val selected_paths = ArrayList<String>()
            for (uri in selected) {
                // URIs whose path resolves to null are skipped, so selected_paths can hold fewer
                // entries than selected.
                val path = PathResolver.getPath(this, uri, PathResolver.getAuthority())
                if (path != null) {
                    selected_paths.add(path)
                }
            }
            val size = selected_paths.size
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // super is not called, so results reach only PermissionHandler, and it receives no request
        // code.
        PermissionHandler.getInstance().onPermissionsResult(permissions, grantResults)
    }

    override
    fun onBackPressed() {
        // Each fragment is looked up with its class name as the tag, and one that is not attached
        // becomes null.
        val fragment = if (supportFragmentManager.findFragmentByTag(ShareFragment::class.java.name) != null) supportFragmentManager.findFragmentByTag(ShareFragment::class.java.name)!! as ShareFragment else null
        val flt = if (supportFragmentManager.findFragmentByTag(FilterFragment::class.java.name) != null) supportFragmentManager.findFragmentByTag(FilterFragment::class.java.name) as FilterFragment else null
        val fat = if (supportFragmentManager.findFragmentByTag(AdjustFrag::class.java.name) != null) supportFragmentManager.findFragmentByTag(AdjustFrag::class.java.name)!! as AdjustFrag else null

        // Order sets priority: filter first, then adjust, then share; the first one whose isVisible is
        // true consumes back.
        if (flt != null && flt.isVisible)
            flt.handleBack()
        else if (fat != null && fat.isVisible)
            fat.onDoneClick()
        else if (fragment != null && fragment.isVisible)
            fragment.handleBack()
        else
            super.onBackPressed()
    }
}
