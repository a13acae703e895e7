/*
 * Loads a picture and adjusts it through eight effects that all act at the same time. Each tab's
 * tag is an index into effects. Choosing a tab makes that effect the current one and sets the
 * slider to its range and value. Moving the slider writes into the current effect and re-renders
 * ivMain with the chain built from every effect. Because current is lateinit and set only in
 * showEffect, the slider and reset must not be used before a tab has been chosen.
 */
package com.taldeza.spiralphoto.fragments

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import com.taldeza.spiralphoto.Constants
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar
import com.taldeza.spiralphoto.effects.Effect

/**
 * Adjusts the picture at IMAGE_URI with one tab per effect and a slider; done or back saves it to
 * PATH and returns that path under "PATH".
 */
class AdjustFrag : PictureFragment(R.layout.fragment_adjust, Constants.ADJUST_LABEL) {

    lateinit var flMain: View
    lateinit var bottomToolbar: View
    lateinit var sbValue: StartPointSeekBar
    lateinit var tabLayout: TabLayout
    lateinit var ivReset: ImageView
    lateinit var seekBarsCont: View
    lateinit var progressBar: RelativeLayout
    lateinit var ivCompare: ImageView

    lateinit var path: String

    /** The effects, applied together; their values start at the defaults (no change). */
    val effects = listOf(
            Effect(R.drawable.ic_brightness, "Brightness", "@adjust brightness %.2f", 0f, -1f, 1f),
            Effect(R.drawable.ic_contrast, "Contrast", "@adjust contrast %.2f", 1f, 0.2f, 3f),
            Effect(R.drawable.ic_saturation, "Saturation", "@adjust saturation %.2f", 1f, 0f, 3f),
            Effect(R.drawable.ic_exposure, "Exposure", "@adjust exposure %.2f", 0f, -2f, 2f),
            Effect(R.drawable.ic_sharpen, "Sharpen", "@adjust sharpen %.2f 1", 0f, 0f, 10f),
            Effect(R.drawable.ic_hue, "Hue", "@adjust hue %.2f", 0f, 0f, 360f),
            Effect(R.drawable.ic_whitebalance, "Warmth", "@adjust whitebalance %.2f 1", 0f, -1f, 1f),
            Effect(R.drawable.ic_vignette, "Vignette", "@vignette %.2f %.2f", 1f, 0f, 1f))
    /**
     * Set only by showEffect; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var current: Effect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required (newArguments writes them); if either is missing, the !!
        // throws.
        path = arguments!!.getString(Constants.PATH_KEY)!!
        loadPicture(arguments!!.getParcelable(Constants.IMAGE_URI_KEY)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 0..1 range is only a first value; showEffect replaces it with the chosen effect's
        // range.
        setUpSlider(sbValue, 0f, 1f, 0f) {
            current.value = it
            applyEffects()
        }
        // The handler casts each tab's tag to Int and uses it to index effects, so the loop below
        // has to pass the effect's index i.
        onEditorTab(tabLayout) { showEffect(effects[it.tag as Int]) }
        for (i in effects.indices) addEditorTab(tabLayout, effects[i].preResourceId, effects[i].name, i)
        ivReset.setOnClickListener { resetEffect() }
        // Held down, the picture shows without the adjustments.
        ivCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> ivMain.setFilterWithConfig("")
                // Up and cancel both put the full chain back, so an interrupted press never leaves
                // the picture shown unadjusted; returning true takes the whole gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> applyEffects()
            }
            true
        }
    }

    fun showEffect(effect: Effect) {
        current = effect
        seekBarsCont.visibility = View.VISIBLE
        // The fill starts at the effect's default value, so for contrast (0.2..3, default 1) it
        // grows either way from 1.
        sbValue.setRange(effect.min, effect.max, effect.defaultValue)
        // Called after setRange so the value is clamped to this effect's range, not the range of
        // the effect shown before.
        sbValue.setProgress(effect.value)
    }

    /**
     * Every effect goes into the chain in list order, default ones too, so a change to one effect
     * keeps the others.
     */
    fun applyEffects() = ivMain.setFilterWithConfig(effects.joinToString(" ") { it.configString })

    /** The current effect goes back to its default value. */
    fun resetEffect() {
        current.reset()
        // Brings the slider back in line with the value that reset produced.
        sbValue.setProgress(current.value)
        applyEffects()
    }

    /** Saves the adjusted picture to PATH and returns PATH to the caller. */
    fun onDoneClick() = returnPicture(path, progressBar)

    companion object {
        // Builds the arguments that onCreate reads; both keys must be filled.
        fun newArguments(uri: Uri, path: String): Bundle = Bundle().apply {
            putParcelable(Constants.IMAGE_URI_KEY, uri)
            putString(Constants.PATH_KEY, path)
        }
    }
}
