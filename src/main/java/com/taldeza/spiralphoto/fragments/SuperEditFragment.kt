/*
 * Runs the editor for the first path in the arguments. onViewCreated loads the photo through
 * updateUserImage, builds the tab strips and connects every list and slider to a state field
 * (blur, squares, sketchMode, sketchLine, sketchColor, bgTitle, alignment) and to the method that
 * redraws from it. Tool panels share one container, and showTool keeps exactly one of them
 * visible. Rotations and flips pass through keepPhoto and updateUserImage, which rebuild the blur
 * and sketch layers so that derived layers follow the photo. onEditDone draws flMain into a file
 * and opens ShareFragment with it.
 */
package com.taldeza.spiralphoto.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.taldeza.spiralphoto.R
import com.taldeza.spiralphoto.activities.BaseActivity
import com.taldeza.spiralphoto.adapters.BgListItemAdapter
import com.taldeza.spiralphoto.adapters.ColorsListAdapter2
import com.taldeza.spiralphoto.adapters.FitCategoryItemAdapter
import com.taldeza.spiralphoto.adapters.FitRatioItemAdapter
import com.taldeza.spiralphoto.adapters.FontListAdapter
import com.taldeza.spiralphoto.adapters.SketchModesAdapter
import com.taldeza.spiralphoto.adapters.StickerItemsAdapter
import com.taldeza.spiralphoto.adapters.TexturesListAdapter
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar
import com.taldeza.spiralphoto.effects.BlendConfig
import com.taldeza.spiralphoto.gestures.ImageTouchListener
import com.taldeza.spiralphoto.layout.EditorItem
import com.taldeza.spiralphoto.listeners.ColorSelectedListener
import com.taldeza.spiralphoto.utils.AppUtilityMethods
import com.taldeza.spiralphoto.utils.FileUtil
import com.taldeza.spiralphoto.utils.ImageUtility
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import org.wysaid.nativePort.CGENativeLibrary
import java.io.File
import java.util.Locale

/**
 * The photo editor (edit and spiral): the photo between the two spiral layers, over a background,
 * under a sketch layer, a frame and the stickers; the main tabs open the tool panels.
 */
class SuperEditFragment : Fragment() {

    /**
     * The canvas that holds every layer; setRatio resizes it and onEditDone saves its drawing.
     */
    lateinit var flMain: ViewGroup
    lateinit var iv_image: ImageView
    lateinit var ivBg: ImageView
    lateinit var ivBg1: ImageView
    lateinit var ivBg2: ImageView
    lateinit var ivBg3: ImageView
    lateinit var ivBg4: ImageView
    lateinit var iv_original: ImageView
    lateinit var iv_bk_spiral: ImageView
    lateinit var iv_frnt_spiral: ImageView
    lateinit var iv_sketchy: ImageView
    lateinit var ivtopFrame: ImageView
    lateinit var mainToolbar: ViewGroup
    lateinit var flcontainer: ViewGroup
    lateinit var tabLayout: TabLayout
    lateinit var rv_sketchColor: RecyclerView
    lateinit var llSketchEdit: ViewGroup
    lateinit var rv_sticker: RecyclerView
    lateinit var view_sticker: ViewGroup
    lateinit var tlSticker: TabLayout
    lateinit var tlTextTools: TabLayout
    lateinit var rvRatio: RecyclerView
    lateinit var rvSpiral: RecyclerView
    lateinit var rvSketchModes: RecyclerView
    lateinit var rvtopFrame: RecyclerView
    /**
     * Shown by showBlurBg only when squares > 0; choosing a colour, picture or black background
     * hides it.
     */
    lateinit var flblurimages: ViewGroup
    lateinit var llsquareblur: ViewGroup
    lateinit var sb_blurness: StartPointSeekBar
    lateinit var sb_squareCount: StartPointSeekBar
    lateinit var sb_blur: StartPointSeekBar
    lateinit var rv_color: RecyclerView
    lateinit var rv_list: RecyclerView
    lateinit var rvBgList: RecyclerView
    lateinit var bg_sub_tools: ViewGroup
    lateinit var tools: ViewGroup
    lateinit var tv_bgtitle: TextView
    lateinit var stickerView: StickerView
    lateinit var text_sticker: ViewGroup
    lateinit var rv_font: RecyclerView
    lateinit var rv_textcolor: RecyclerView
    lateinit var rvTextures: RecyclerView
    lateinit var rv_shadow_color: RecyclerView
    lateinit var sb_text_opacity: StartPointSeekBar
    lateinit var sb_sketchline: StartPointSeekBar
    lateinit var textSelected: EditText
    /**
     * The tool area: showTool makes it visible, and the close buttons and onBackPressed hide it.
     */
    lateinit var rlSubTool: RelativeLayout
    lateinit var viewText: View
    lateinit var iv_text_cancel: ImageView
    lateinit var iv_text_done: ImageView

    /**
     * The catalogue of tabs, spirals, ratios, backgrounds, sketch modes, frames, stickers and text
     * tools; adapter callbacks index into its lists by position.
     */
    private val items = EditorItem.Companion.getInstance()
    private val imageUtility = ImageUtility.instance
    private var unbinder: Unbinder? = null

    /** The user's photo and the file it is read from (handed to filter, adjust and crop). */
    lateinit var imageUri: Uri
    lateinit var photo: Bitmap
    /**
     * The title of the last chosen background type; setBackground reads it to choose between
     * tiling ("Pattern") and filling.
     */
    private var bgTitle = ""
    /**
     * Blur strength 0..1, written by both blur sliders; with blur and squares both 0,
     * updateUserImage skips rebuilding the blur.
     */
    private var blur = 0f
    /**
     * Number of blurred tiles to show, 0..4.
     */
    private var squares = 0
    /**
     * A position in items.sketchMode; 0 means no sketch, and showSketch gives 1 to 4 and 6 to 9
     * their own handling.
     */
    private var sketchMode = 0
    private var sketchLine = 0.5f
    private var sketchColor = Color.BLACK
    /**
     * Set by openText; tells onTextDone whether to change the selected sticker or add a new one.
     */
    private var editingText = false
    private var alignment = Layout.Alignment.ALIGN_CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first selected path is edited; without SELECTED_IMAGES or with an empty list
        // this throws.
        imageUri = Uri.fromFile(File(arguments!!.getStringArrayList("SELECTED_IMAGES")!![0]))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_super_edit, container, false)
        unbinder = ButterKnife.bind(this, view)
        (activity as BaseActivity).run {
            setAdVisibility(false)
            showActionBar()
            setTitleText(getString(R.string.edit_image))
            setDoneIcon(R.drawable.ic_done)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The photo is loaded first, because the blur and sketch code reads it.
        updateUserImage(imageUri)
        // The tabs are added before the listener exists, so TabLayout's automatic selection of the
        // first tab opens no panel.
        for (tab in items.mainTabs) addEditorTab(tabLayout, tab.resourceId, tab.title, tab.tag)
        // Reselection also calls back, so tapping the current tab reopens its panel after it was
        // closed.
        onEditorTab(tabLayout) { onMainTab(it.tag as String) }
        if (arguments!!.getBoolean("Spiral")) showTool(rvSpiral)

        // Spiral: the back layer lies behind the photo, the front one over it; both move together.
        val spirals = items.spiral
        // Both layers come from the same list entry, so the front and back halves of a spiral
        // always match.
        rvSpiral.adapter = SketchModesAdapter(context, spirals, true, ColorSelectedListener {
            setLayer(iv_bk_spiral, spirals[it as Int].backSpiralId)
            setLayer(iv_frnt_spiral, spirals[it].frontSpiralId)
        })
        iv_frnt_spiral.setOnTouchListener(ImageTouchListener(iv_bk_spiral))

        val ratios = items.fitRatiolist
        // The tapped position picks the ratio, which setRatio applies to flMain.
        rvRatio.adapter = FitRatioItemAdapter(context, ratios, ColorSelectedListener { setRatio(ratios[it as Int].ratio) })
        val bgTypes = items.fitBgTypelist
        rvBgList.adapter = FitCategoryItemAdapter(context, bgTypes, ColorSelectedListener { onBgType(bgTypes[it as Int]) })
        val colors = resources.getIntArray(R.array.color_list)
        // A plain colour replaces the blur tiles; bgTitle is left unchanged.
        rv_color.adapter = ColorsListAdapter2(context, ColorsListAdapter2.SwatchStyle.RECT, colors, ColorSelectedListener {
            flblurimages.visibility = View.GONE
            ivBg.setImageDrawable(ColorDrawable(it as Int))
        })
        // Both blur sliders start from blur and write into it; whichever was moved last sets the
        // strength.
        setUpSlider(sb_blur, 0f, 1f, blur) { blur = it; showBlurBg() }
        setUpSlider(sb_blurness, 0f, 1f, blur) { blur = it; showBlurBg() }
        // The value is truncated: a thumb at 2.7 gives squares = 2, so two tiles.
        setUpSlider(sb_squareCount, 0f, 4f, 0f) { squares = it.toInt(); showBlurBg() }

        val sketchModes = items.sketchMode
        rvSketchModes.adapter = SketchModesAdapter(context, sketchModes, true, ColorSelectedListener { sketchMode = it as Int; showSketch() })
        rv_sketchColor.adapter = ColorsListAdapter2(context, ColorsListAdapter2.SwatchStyle.RECT, colors, ColorSelectedListener { sketchColor = it as Int; showSketch() })
        setUpSlider(sb_sketchline, 0f, 1f, sketchLine) { sketchLine = it; showSketch() }

        val frames = items.framelist
        rvtopFrame.adapter = SketchModesAdapter(context, frames, true, ColorSelectedListener {
            // Position 0 clears the frame through setLayer's resId 0 branch; any other position
            // uses that entry's resourceId.
            setLayer(ivtopFrame, if (it == 0) 0 else frames[it as Int].resourceId)
        })

        val stickers = items.stickerlist
        // Registered before the tabs are added: TabLayout selects the first tab it receives, so
        // rv_sticker is filled with the first category during setup.
        onEditorTab(tlSticker) {
            // The tab tag is the category index set below, and the tapped item's value is a
            // drawable id.
            rv_sticker.adapter = StickerItemsAdapter(context, stickers[it.tag as Int].lightFxList, ColorSelectedListener { id ->
                stickerView.addSticker(DrawableSticker(resources.getDrawable(id as Int)).setLabel("sticker"))
            })
        }
        for (i in stickers.indices) addEditorTab(tlSticker, stickers[i].iconId, null, i)
        // StickerParentFragment sets up the icons on this sticker view.
        StickerParentFragment.setupStickerIcons(activity!!, stickerView)

        // Registered before the tabs are added, so onTextTool already runs for the first text tool
        // during setup.
        onEditorTab(tlTextTools) { onTextTool(it.tag as String) }
        for (tab in items.text_tools) addEditorTab(tlTextTools, tab.resourceId, tab.title, tab.tag)
        // With no text sticker selected, currentText() is null and every text callback here does
        // nothing.
        rv_font.adapter = FontListAdapter(context, ColorSelectedListener { path ->
            currentText()?.setTypeface(Typeface.createFromAsset(activity!!.assets, path as String))
            stickerView.invalidate()
        })
        rv_textcolor.adapter = ColorsListAdapter2(context, ColorsListAdapter2.SwatchStyle.RECT, colors, ColorSelectedListener {
            currentText()?.setTextColor(it as Int)
            stickerView.invalidate()
        })
        rv_shadow_color.adapter = ColorsListAdapter2(context, ColorsListAdapter2.SwatchStyle.RECT, colors, ColorSelectedListener {
            currentText()?.setShadowColor(it as Int)
            stickerView.invalidate()
        })
        rvTextures.adapter = TexturesListAdapter(context, ColorSelectedListener {
            currentText()?.setTexture(resources, it as Int)
            stickerView.invalidate()
        })
        // Opacity runs from 40 to 255 and starts at 255; the value is truncated to an Int alpha.
        setUpSlider(sb_text_opacity, 40f, 255f, 255f) {
            currentText()?.setAlpha(it.toInt())
            stickerView.invalidate()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).hideStopAllActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    fun isReady(): Boolean = isVisible

    /** Loads the picture at uri as the user's photo; spiral, frame and stickers stay as they are. */
    fun updateUserImage(uri: Uri) {
        imageUri = uri
        // A null result from ImageUtility throws here.
        photo = imageUtility.checkExifAndManageRotation(context!!, uri, 1280, 1280)!!
        iv_image.setImageBitmap(photo)
        // Derived layers are rebuilt from the new photo; otherwise they would still show the old
        // one.
        if (blur > 0 || squares > 0) showBlurBg()
        if (sketchMode > 0) showSketch()
    }

    fun onMainTab(tag: String) {
        val base = activity as BaseActivity
        // Tags are matched as literal strings from items.mainTabs; an unknown tag does nothing.
        when (tag) {
            "Spiral" -> showTool(rvSpiral)
            "Blur" -> showTool(sb_blur)
            "Filter" -> base.openSubActivityForResult(FilterFragment::class.java.name,
                    Bundle().apply { putParcelable("SELECTED_IMAGES", imageUri) }, 25)
            "Adjust" -> base.openSubActivityForResult(AdjustFrag::class.java.name,
                    AdjustFrag.newArguments(imageUri, FileUtil.getTempFile(base, true)!!.absolutePath), 26)
            "Crop" -> base.cropImage(imageUri)
            "Effects" -> {
                // The adapter is rebuilt each time the Effects tab is chosen.
                rv_list.adapter = TexturesListAdapter(context, ColorSelectedListener { applyEffect(it as Int) })
                showBgSubTool(tag, rv_list)
            }
            "Background" -> showTool(rvBgList)
            "Sketch" -> showTool(rvSketchModes.parent as View)
            "Stickers" -> showTool(view_sticker)
            "Text" -> openText(false)
            "Fit" -> showTool(rvRatio.parent as View)
            "Tools" -> showTool(tools)
            "Frame" -> showTool(rvtopFrame)
        }
    }

    /** Shows one panel of the tool area and hides the others. */
    fun showTool(panel: View) {
        // panel must be a direct child of the panel container; every sibling in that container is
        // hidden.
        val panels = panel.parent as ViewGroup
        for (i in 0 until panels.childCount) panels.getChildAt(i).visibility = View.GONE
        panel.visibility = View.VISIBLE
        rlSubTool.visibility = View.VISIBLE
    }

    private fun showBgSubTool(title: String, content: View) {
        tv_bgtitle.text = title
        // Exactly one of the three contents is shown, and the panel title is the chosen tab or
        // background type.
        for (v in listOf(rv_list, rv_color, llsquareblur)) v.visibility = if (v == content) View.VISIBLE else View.GONE
        showTool(bg_sub_tools)
    }

    private fun setLayer(layer: ImageView, resId: Int) {
        if (resId == 0) layer.setImageDrawable(null) else layer.setImageResource(resId)
    }

    /** Ratio 0 is the whole screen area; any other ratio (width / height) is fitted into it. */
    fun setRatio(ratio: Float) {
        // The area is the container's current size, which is 0 × 0 before layout.
        val area = Point(flcontainer.width, flcontainer.height)
        val size = if (ratio == 0f) area else ImageUtility.newDimensAccToRatio(ratio, area)
        // Fresh FrameLayout params centre flMain at the new size and replace any earlier ratio.
        flMain.layoutParams = FrameLayout.LayoutParams(size.x, size.y, Gravity.CENTER)
    }

    private fun onBgType(type: EditorItem) {
        bgTitle = type.title
        // Background types are matched by title; every other title lists pictures.
        when (bgTitle) {
            "Black" -> {
                flblurimages.visibility = View.GONE
                ivBg.setImageDrawable(ColorDrawable(Color.BLACK))
            }
            "Blur bg" -> {
                showBgSubTool(bgTitle, llsquareblur)
                showBlurBg()
            }
            "Color" -> showBgSubTool(bgTitle, rv_color)
            else -> {
                // Gradient uses the shared gradient list, and every other type uses its own
                // lightFxList.
                val list = if (bgTitle == "Gradient") items.fit_gradient else type.lightFxList
                rv_list.adapter = BgListItemAdapter(context, list, false, ColorSelectedListener { setBackground(it as Int) })
                showBgSubTool(bgTitle, rv_list)
            }
        }
    }

    /** Patterns are tiled over the canvas; the other pictures fill it. */
    private fun setBackground(resId: Int) {
        flblurimages.visibility = View.GONE
        if (bgTitle == "Pattern")
            // The pattern is tiled to flMain's current size.
            ivBg.setImageBitmap(ImageUtility.getBackgroundTiles(resources.getDrawable(resId), Point(flMain.width, flMain.height)))
        else ivBg.setImageResource(resId)
    }

    /** The photo blurred (by the CGE engine) as the background, or as 1 to 4 squares side by side. */
    fun showBlurBg() {
        // Locale.US keeps a dot as the decimal sign on every device: blur 0.5 gives "@blur lerp
        // 0.50". The full photo is blurred even when squares is 0.
        val blurred = CGENativeLibrary.filterImage_MultipleEffects(photo, String.format(Locale.US, "@blur lerp %.2f", blur), 1f)
        ivBg.setImageBitmap(blurred)
        val tiles = listOf(ivBg1, ivBg2, ivBg3, ivBg4)
        for (i in tiles.indices) {
            tiles[i].setImageBitmap(blurred)
            // All tiles get the same bitmap, and only the first squares are shown: squares = 2
            // shows ivBg1 and ivBg2.
            tiles[i].visibility = if (i < squares) View.VISIBLE else View.GONE
        }
        flblurimages.visibility = if (squares > 0) View.VISIBLE else View.GONE
    }

    /** Blends a texture over the photo (CGE "@krblend"); the engine loads it from assets/textures/. */
    fun applyEffect(textureId: Int) {
        // The texture path comes from the resource entry name: a drawable named wood gives
        // "textures/wood.png", blended at "80".
        val config = BlendConfig.Companion.blendConfig(" overlay ",
                "textures/" + resources.getResourceEntryName(textureId) + ".png", "80")
        // The result goes only to iv_image and photo stays unchanged, so each effect starts from
        // the plain photo and effects do not stack; updateUserImage later shows the plain photo
        // again.
        iv_image.setImageBitmap(CGENativeLibrary.filterImage_MultipleEffects(photo, config, 1f))
    }

    /**
     * Mode 0 removes the sketch layer. The others draw the photo's sketch (line strength from the
     * slider): "black and white" and "white and black" on their own paper, "White line" in white
     * and the other modes in the chosen colour over the layers below; "No image" hides the photo,
     * "Mirror" mirrors the sketch, the dual mirrors repeat its left or top half mirrored, and
     * "Blur bg" puts the blurred photo behind it.
     */
    fun showSketch() {
        llSketchEdit.visibility = if (sketchMode == 0) View.GONE else View.VISIBLE
        // INVISIBLE hides the photo in mode 3 but keeps its place in the layout.
        iv_image.visibility = if (sketchMode == 3) View.INVISIBLE else View.VISIBLE
        if (sketchMode == 0) {
            iv_sketchy.setImageDrawable(null)
            return
        }
        // The line strength is formatted like the blur: sketchLine 0.5 gives "@style sketch 0.50".
        val sketch = CGENativeLibrary.filterImage_MultipleEffects(photo,
                String.format(Locale.US, "@style sketch %.2f", sketchLine), 1f)
        // Mode 7 mirrors left to right, and mode 8 mirrors top to bottom.
        iv_sketchy.setImageBitmap(if (sketchMode in 7..8) dualMirror(sketch, sketchMode == 8) else sketch)
        iv_sketchy.colorFilter = when (sketchMode) {
            1 -> sketchColors(Color.BLACK, Color.WHITE)
            2 -> sketchColors(Color.WHITE, Color.BLACK)
            4 -> sketchColors(Color.WHITE, Color.TRANSPARENT)
            else -> sketchColors(sketchColor, Color.TRANSPARENT)
        }
        // Mode 6 mirrors only the display through scaleX; the bitmap is not flipped.
        iv_sketchy.scaleX = if (sketchMode == 6) -1f else 1f
        if (sketchMode == 9) showBlurBg()
    }

    /** Draws the sketch's dark lines in line and its light paper in paper, by the sketch's brightness. */
    private fun sketchColors(line: Int, paper: Int): ColorMatrixColorFilter {
        // Each row maps the pixel's brightness (0.299 R + 0.587 G + 0.114 B, 0..255) from one
        // channel of line to the same channel of paper. Take line black and paper transparent: the
        // alpha row has from = 255 and span = -1, so a black pixel keeps alpha 255 and a white one
        // gets 255 − 255 = 0, and the paper disappears.
        val row = { shift: Int ->
            val from = (line ushr shift and 255).toFloat()
            val span = ((paper ushr shift and 255) - from) / 255
            floatArrayOf(span * 0.299f, span * 0.587f, span * 0.114f, 0f, from)
        }
        // ColorMatrix rows run red, green, blue, alpha, which is why the shifts are 16, 8, 0, 24.
        return ColorMatrixColorFilter(row(16) + row(8) + row(0) + row(24))
    }

    /** The bitmap's left (or top) half, with its mirror image in the other half. */
    private fun dualMirror(bitmap: Bitmap, vertical: Boolean): Bitmap {
        // The mutable copy keeps the unflipped half as it is.
        val mirrored = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mirrored)
        // The clip limits drawing to the right half (or the bottom half), so the flipped copy at
        // 0,0 covers only that half.
        if (vertical) canvas.clipRect(0, bitmap.height / 2, bitmap.width, bitmap.height)
        else canvas.clipRect(bitmap.width / 2, 0, bitmap.width, bitmap.height)
        canvas.drawBitmap(if (vertical) imageUtility.vFlipBitmap(bitmap) else imageUtility.hFlipBitmap(bitmap), 0f, 0f, null)
        return mirrored
    }

    /**
     * This is null when nothing or a non-text sticker is selected.
     */
    private fun currentText(): TextSticker? = stickerView.currentSticker as? TextSticker

    /** Opens the text input, for a new text sticker or for the selected one. */
    fun openText(edit: Boolean) {
        // Edit mode needs a selected text sticker; otherwise the input starts empty for a new
        // sticker.
        editingText = edit && currentText() != null
        textSelected.setText(if (editingText) currentText()!!.text else "")
        viewText.visibility = View.VISIBLE
        AppUtilityMethods.instance.showKeyboard(activity!!, textSelected)
    }

    private fun closeText() {
        AppUtilityMethods.instance.hideKeyboard(activity!!, textSelected)
        viewText.visibility = View.GONE
    }

    fun onTextTool(tag: String) {
        // "Edit text" only opens the input; every other tag goes on to the panel switch below.
        if (tag == "Edit text") return openText(true)
        if (tag == "Allignment") {
            // Each tap moves on: normal, opposite, centre.
            alignment = Layout.Alignment.values()[(alignment.ordinal + 1) % 3]
            currentText()?.setTextAlign(alignment)
            stickerView.invalidate()
        }
        // "Color" shows both the text and shadow colour lists; "Allignment" and unknown tags hide
        // all panels.
        val shown = when (tag) {
            "Fonts" -> listOf(rv_font)
            "Color" -> listOf(rv_textcolor, rv_shadow_color)
            "Texture" -> listOf(rvTextures)
            "Opacity" -> listOf(sb_text_opacity)
            else -> listOf()
        }
        for (v in listOf(rv_font, rv_textcolor, rv_shadow_color, rvTextures, sb_text_opacity))
            v.visibility = if (v in shown) View.VISIBLE else View.GONE
    }

    /** Applies the typed text: edits the selected text sticker (an empty text removes it) or adds a new one. */
    fun onTextDone() {
        // Text is trimmed, so input of only spaces counts as empty.
        val text = textSelected.text.toString().trim()
        closeText()
        // Empty text removes the sticker being edited; for a new sticker, empty text adds nothing.
        if (editingText && text.isEmpty()) stickerView.remove(currentText())
        if (text.isEmpty()) return
        if (editingText) currentText()!!.setText(text).resizeText()
        else stickerView.addSticker(TextSticker(activity!!).setText(text).setTextAlign(alignment).resizeText())
        stickerView.invalidate()
        // The text tools panel is shown again after each applied text.
        showTool(text_sticker)
    }

    /** Keeps a turned or mirrored photo as the new working copy (a temp file). */
    fun keepPhoto(bitmap: Bitmap) {
        val file = FileUtil.getTempFile(activity!!, true)!!
        imageUtility.saveBitmapToPath(bitmap, file.absolutePath)
        // Going through updateUserImage rebuilds the blur and sketch and points imageUri at the
        // new file, so Filter, Adjust and Crop work on the turned photo.
        updateUserImage(Uri.fromFile(file))
    }

    internal fun onClick(view: View) {
        when (view.id) {
            R.id.iv_text_cancel -> closeText()
            R.id.iv_text_done -> onTextDone()
            // All three close buttons only hide the tool area; the chosen settings stay.
            R.id.iv_cancel, R.id.iv_bgdone, R.id.ic_back_sticker -> rlSubTool.visibility = View.GONE
            // The rotation is by -90 degrees, and iv_rotater below uses +90.
            R.id.iv_rotatel -> keepPhoto(imageUtility.rotateBitmap(photo, -90f))
            R.id.iv_rotater -> keepPhoto(imageUtility.rotateBitmap(photo, 90f))
            R.id.iv_vflip -> keepPhoto(imageUtility.vFlipBitmap(photo))
            R.id.iv_hflip -> keepPhoto(imageUtility.hFlipBitmap(photo))
            // The scale type changes only how iv_image fits flMain; the photo itself is unchanged.
            R.id.iv_inside -> iv_image.scaleType = ImageView.ScaleType.FIT_CENTER
            R.id.iv_fill -> iv_image.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /** An open text input or tool panel closes; otherwise the editor goes back to the home screen. */
    fun onBackPressed() {
        // The text input is checked first, then the tool area, so one press closes only the
        // topmost layer.
        when {
            viewText.visibility == View.VISIBLE -> closeText()
            rlSubTool.visibility == View.VISIBLE -> rlSubTool.visibility = View.GONE
            else -> activity!!.supportFragmentManager.popBackStack()
        }
    }

    /** Renders the canvas (layers and stickers) into one JPEG among the saved pictures and shares it. */
    fun onEditDone() {
        stickerView.currentSticker = null // no selection outline or icons in the picture
        val file = FileUtil.getTempFile(activity!!, false)!!
        // flMain is drawn into one bitmap with every layer and sticker in it, then written to the
        // file.
        imageUtility.saveBitmapToPath(imageUtility.loadBitmapFromView(flMain), file.absolutePath)
        imageUtility.updateGallery(activity!!, file.absolutePath)
        (activity as BaseActivity).openSubActivity(ShareFragment::class.java.name, ShareFragment.newArguments(Uri.fromFile(file), false))
    }
}

/** Adds a tab made of the app's tab view (icon and title) with the given tag. */
internal fun addEditorTab(tabLayout: TabLayout, icon: Int, title: String?, tag: Any?) {
    // The tag is what the listeners switch on: a tool name string or a sticker category index.
    val tab = tabLayout.newTab().setCustomView(R.layout.view_tab_item).setTag(tag)
    tab.customView!!.findViewById<ImageView>(R.id.ivTab)!!.setImageResource(icon)
    // Sticker tabs pass a null title, which leaves the label empty.
    tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.text = title
    tabLayout.addTab(tab)
}

/** Calls onTab when a tab is selected, and again when the selected tab is tapped. */
internal fun onEditorTab(tabLayout: TabLayout, onTab: (TabLayout.Tab) -> Unit) {
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onTab(tab)
        override fun onTabReselected(tab: TabLayout.Tab) = onTab(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    })
}

/** Sets a slider's range (filled from min) and value, and calls onChange with each new value. */
internal fun setUpSlider(slider: StartPointSeekBar, min: Float, max: Float, value: Float, onChange: (Float) -> Unit) {
    // The start point equals min, so the fill grows from the left end of the range.
    slider.setRange(min, max, min)
    // The value is set before the listener is attached, so setup does not call onChange.
    slider.setProgress(value)
    slider.setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: StartPointSeekBar, progress: Float) = onChange(progress)
        override fun onStopTrackingTouch(seekBar: StartPointSeekBar, progress: Float) {}
    })
}
