/*
 * Hosts a sticker canvas where the user places picture stickers and text stickers, styles the
 * text, crops a sticker and saves the result for sharing. Text styling works in two steps: a
 * setter stores a value in a field such as textSize, textColor or textAlignment, then calls
 * applyTextChange with a TextEditMode, which copies that field onto the currently selected
 * TextSticker. The picker lists built by setupToolLists skip those fields and change the selected
 * sticker directly. Two AsyncTasks show the loading indicator while they do file work off the main
 * thread. CropStickerTask hands a sticker's image file to UCrop, and SaveBitmapTask writes the
 * finished bitmap and opens the share screen. The bound view fields must be bound, and onCreate
 * must have run, before the setup and edit methods are called.
 */
package com.taldeza.spiralphoto.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.BaseActivity;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.ColorsListAdapter2;
import com.taldeza.spiralphoto.adapters.FontListAdapter;
import com.taldeza.spiralphoto.adapters.StickerPagerAdapter;
import com.taldeza.spiralphoto.adapters.TexturesListAdapter;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.layout.FontPaths;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.example.smarttablayout.TabLayoutStyle;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;

/**
 * Fragment base whose bound views and helpers are shared by the inner tasks and the listeners
 * below, which reach them through the outer instance.
 */
public class StickerParentFragment extends Fragment {

    /**
     * Sticker picker container, hidden by addDrawableSticker together with the text tools once a
     * sticker has been placed.
     */
    @BindView(R.id.cont_stickers)
    ViewGroup cont_stickers;
    @BindView(R.id.cont_text)
    LinearLayout cont_text;
    /**
     * Loading overlay made visible in both tasks' onPreExecute and made invisible again when they
     * finish, whether or not the work succeeded.
     */
    @BindView(R.id.loading_indicator_view)
    RelativeLayout loading_indicator_view;
    @BindView(R.id.cv_font)
    RelativeLayout cv_font;
    @BindView(R.id.cv_text_color)
    RelativeLayout cv_text_color;
    @BindView(R.id.cv_texture)
    RelativeLayout cv_texture;

    @BindView(R.id.btn_left_align)
    ImageButton btn_left_align;
    @BindView(R.id.btn_centre_align)
    ImageButton btn_centre_align;
    @BindView(R.id.btn_right_align)
    ImageButton btn_right_align;
    @BindView(R.id.btn_shadow_color)
    ImageView btn_shadow_color;
    @BindView(R.id.cv_shadow_color)
    RelativeLayout cv_shadow_color;
    @BindView(R.id.cv_aligment)
    RelativeLayout cv_aligment;
    @BindView(R.id.cv_text_opacity)
    RelativeLayout cv_text_opacity;

    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.rvColors)
    RecyclerView rvColors;
    @BindView(R.id.rvShadowColors)
    RecyclerView rvShadowColors;
    @BindView(R.id.rvTextures)
    RecyclerView rvTextures;
    /**
     * Opacity bar for picture stickers, configured by setupDrawableOpacity and read through
     * drawableOpacityListener.
     */
    @BindView(R.id.sb_drawable_opacity)
    StartPointSeekBar sb_drawable_opacity;
   @BindView(R.id.sb_text_opacity)
   StartPointSeekBar sb_text_opacity;
   @BindView(R.id.sb_text_size)
   StartPointSeekBar sb_text_size;
   @BindView(R.id.text_tool_alignment)
   RelativeLayout text_tool_alignment;
   @BindView(R.id.text_tool_color)
    RelativeLayout text_tool_color;
   @BindView(R.id.text_tool_textures)
    RelativeLayout text_tool_textures;
   @BindView(R.id.text_tool_font)
    RelativeLayout text_tool_font;
   @BindView(R.id.text_tool_opacity)
    RelativeLayout text_tool_opacity;
   @BindView(R.id.text_tool_text_config)
    RelativeLayout text_tool_text_config;
   @BindView(R.id.text_tool_shadow_color)
    RelativeLayout text_tool_shadow_color;
    /**
     * Text input read by applyTextEdit and cleared at the end of every applyTextChange call.
     */
    @BindView(R.id.textSelected)
    EditText textSelected;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    /**
     * Chooses which stored field applyTextChange writes to the selected TextSticker. NEW_STICKER
     * adds a sticker instead, and EDIT_TEXT with empty text removes one.
     */
    public enum TextEditMode{
        SHADOW, FONT, SIZE, ALIGNMENT, TEXT_COLOR, OPACITY, EDIT_TEXT, NEW_STICKER
    }


     /**
      * Always gives the sticker tab style, whose layout and setup call setupTabs uses.
      */
     private TabLayoutStyle getStickerTab(){
        return TabLayoutStyle.STICKER_TABS;
    }

    protected boolean isSaved = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are fetched here, and applyTextChange and applyTextEdit use keyboardHelper
        // to hide the keyboard, so neither may run before onCreate.
        imageHelper = ImageUtility.Companion.getInstance();
        keyboardHelper = AppUtilityMethods.Companion.getInstance();
    }

    /**
     * Inflates the tab style's layout into the tab container, styles the tab strip, fills the
     * pager from the shared sticker list, and then binds the strip to the pager.
     */
    public void setupTabs(View view){

        TabLayoutStyle stickerTab = getStickerTab();
        ViewGroup stickerTabLayout = view.findViewById(R.id.tab);
        stickerTabLayout.addView(LayoutInflater.from(getActivity()).inflate(stickerTab.layoutResId, stickerTabLayout, false));
        ViewPager stickerViewPager = view.findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = view.findViewById(R.id.viewpagertab);
        stickerTab.setup(viewPagerTab);
        stickerViewPager.setAdapter(new StickerPagerAdapter(getChildFragmentManager(), getActivity(), EditorItem.Companion.getInstance().getStickerlist()));
        viewPagerTab.setViewPager(stickerViewPager);

    }

    /**
     * Opens the share screen as a sub-activity with the saved image's Uri and a false flag. The
     * host activity must be a BaseActivity, or the cast throws.
     */
    public void openShare(Uri resultUri){
        ((BaseActivity) getActivity()).openSubActivity(ShareFragment.class.getName(), ShareFragment.newArguments(resultUri, false));
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public class StickerTouchListener implements StickerIconEvent {

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {

        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
            stickerView.getCurrentSticker();
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {

        }
    }



    /**
     * Writes the bitmap to a fresh temp file, asks the gallery to index it and returns the file's
     * path. If no temp file can be made, nothing is written and the result is null.
     */
    public String saveStickerBitmap(Bitmap bitmap){
        File toEdit = FileUtil.Companion.getTempFile(getActivity(), true);
        if (toEdit!= null) {
            ImageUtility.Companion.getInstance().saveImageToGallery(toEdit, bitmap);
            ImageUtility.Companion.getInstance().updateGallery(getActivity(), Uri.fromFile(toEdit));
        }

        return toEdit != null ? toEdit.getPath() : null;

    }


    /**
     * Inner, non-static task, so it holds the fragment while it runs. That is what the lint
     * suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public class CropStickerTask extends AsyncTask<Sticker, Void, Boolean> {

        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes values set in the
         * background step visible to the post-execute step.
         */
        File sourceFile;
        File destFile;

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Sticker... stickers) {
            return prepareCropFiles(stickers);
        }

        @Override
        protected void onPostExecute(Boolean prepared) {
            onCropPrepared(prepared);
        }

        @Override
        protected void onProgressUpdate(Void... values ) {
            reportProgress(values);
        }

        /**
         * Example: a sticker labelled "sticker" gets its bitmap saved to a temp file, and that
         * file is cropped. A sticker labelled "/data/x.png" is cropped straight from that path.
         * The label is set by addDrawableSticker.
         */
        protected Boolean prepareCropFiles(Sticker... stickers){
            Sticker current = stickers[0];
            // Only the first sticker passed is used. A null sticker, or one whose getLabel() is null,
            // ends preparation with false, and then onCropPrepared starts no crop.
            if (current == null || current.getLabel() == null) {
                return false;
            }
            File file = null;
            Bitmap bitmap = null;
            String path;
            if (current.getLabel().equals("sticker")) {// bundled sticker: save a copy of its bitmap first
                // The drawable must be a BitmapDrawable, or the cast throws. The saved file comes
                // from a mutable copy, not from the sticker's own bitmap.
                bitmap = ((BitmapDrawable) current.getDrawable()).getBitmap().copy(((BitmapDrawable) current.getDrawable()).getBitmap().getConfig(), true);
                path = saveStickerBitmap(bitmap);
                file = new File(path);
            } else {
                path = current.getLabel();
                file = new File(path);
            }
            sourceFile = file;
            // Empty temp file that UCrop writes the cropped image into.
            destFile = FileUtil.Companion.getTempFile(getActivity(), true);
            return true;
        }

        protected void onCropPrepared(Boolean preparationComplete){
            // The crop starts only when preparation returned true and both files are set. The
            // loading indicator is hidden either way.
            if (preparationComplete && sourceFile != null && destFile != null){
                // UCrop is started from the activity, so the result comes back to the activity's
                // onActivityResult with request code 69, not to this fragment.
                startCrop(getActivity(),Uri.fromFile(sourceFile), Uri.fromFile(destFile), 69);
            }
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        protected void reportProgress(Void... values ){

        }
    }


    /**
     * Builds UCrop options for PNG output, the app's toolbar colours and icons and a crop title.
     * It then opens the crop screen with the output capped at 1024 by 1024 pixels.
     */
    public void startCrop(Activity activity, @NonNull Uri uri, @NonNull Uri destinationUri,int requestCode) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.transparent));
        options.setToolbarCancelDrawable(R.drawable.ic_back);
        options.setToolbarCropDrawable(R.drawable.ic_done);
        options.setRootViewBackgroundColor(getResources().getColor(R.color.imageBg));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarTitle(getString(R.string.crop));
        UCrop.of(uri, destinationUri)
                .withMaxResultSize(1024, 1024)
                .withOptions(options)
                .start(activity, requestCode);
    }



    protected ImageUtility imageHelper;
    protected AppUtilityMethods keyboardHelper;


    /**
     * Stores the typeface and applies it to the selected TextSticker, if one is selected.
     */
    public void setFont(Typeface typeface) {
        fontTypeface = typeface;
        applyTextChange("", TextEditMode.FONT);
    }

    /**
     * Example: the size bar at 60 stores 60, and SIZE mode calls setMaxTextSize(60f). The drawn
     * size then comes from the sticker's resizeText, so 60 is an upper limit.
     */
    public void setTextSize(int progress) {
        textSize = progress;
        applyTextChange("", TextEditMode.SIZE);
    }


    TextEditMode textEditMode = TextEditMode.NEW_STICKER;
    /**
     * Default size, also shown on the size bar at start because setupToolLists sets the bar's
     * progress from this field.
     */
    int textSize = 40;
    Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;

    int textColor = Color.BLACK;
    /**
     * Alpha from 0 to 255, where 255 is fully opaque. It is cast to int when applied.
     */
    float textOpacity = 255;
    int shadowColor = Color.TRANSPARENT;

    /**
     * Null until setFont runs or a new text sticker is added. Adding one overwrites it with the
     * first bundled font.
     */
    Typeface fontTypeface;

    /**
     * Text is trimmed first. Example: "  " becomes "", so the new-sticker branch is skipped and
     * the else branch runs with NEW_STICKER. No switch case matches, so the selected TextSticker
     * is only resized and redrawn.
     */
    public void addNewText(String text) {
        applyTextChange(text.trim(), TextEditMode.NEW_STICKER);
    }

    /**
     * After trimming, empty text in EDIT_TEXT mode removes the selected text sticker instead of
     * blanking it.
     */
    public void editText(String text) {
        applyTextChange(text.trim(), TextEditMode.EDIT_TEXT);
    }


    /**
     * Hides the keyboard, then either adds a text sticker or applies the field that mode names to
     * the selected one. A new sticker always starts black, with a transparent shadow, the first
     * bundled font and centred text. It does not take the stored textColor, shadowColor or
     * alignment, and the opacity bar is reset to full.
     */
    public void applyTextChange(@NonNull String text, TextEditMode mode) {
        this.keyboardHelper.hideKeyboard(getActivity(), this.textSelected);

        if (mode == TextEditMode.NEW_STICKER && !text.equals("")){
            TextSticker ts = new TextSticker(getActivity());
            ts.setText(text);
            ts.setTextColor(Color.BLACK);
            ts.setShadowColor(Color.TRANSPARENT);
            ts.resizeText();
            fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.FONT_FILES.get(0));
            ts.setTypeface(fontTypeface);
            ts.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            this.stickerView.addSticker(ts);
            this.sb_text_opacity.setProgress(255);
        } else {
            Sticker currentSticker = this.stickerView.getCurrentSticker();
            // Every edit mode acts only on the current sticker and only when it is a TextSticker. With no
            // selection, the stored field still changes, but nothing is redrawn.
            if (currentSticker != null &&  currentSticker instanceof TextSticker) {
                TextSticker ts = (TextSticker) currentSticker;
                switch (mode) {
                    case EDIT_TEXT:
                        if (text.equals("")){
                            this.stickerView.remove(ts);
                            break;
                        }
                        ts.setText(text);
                        break;
                    case FONT:
                        ts.setTypeface(fontTypeface);
                        break;
                    case SIZE:
                        ts.setMaxTextSize((float) textSize);
                        break;
                    case ALIGNMENT:
                        ts.setTextAlign(textAlignment);
                        break;
                    case TEXT_COLOR:
                        ts.setTextColor(textColor);
                        break;
                    case OPACITY:
                        ts.setAlpha((int)textOpacity);
                        break;
                    case SHADOW:
                        ts.setShadowColor(shadowColor);
                        break;
                }
                // After each change the sticker is given the call resizeText() and passed back to the view,
                // then the view is invalidated so the new look is drawn at once.
                ts.resizeText();
                this.stickerView.replace(ts);
                this.stickerView.invalidate();
            }
        }
        // The input is cleared after every call, including calls where no sticker changed.
        this.textSelected.setText("");
    }

    /**
     * Saves a finished bitmap off the main thread and then opens sharing for it. Execute it with
     * exactly one bitmap, and don't use that bitmap afterwards, because it is recycled.
     */
    public class SaveBitmapTask extends AsyncTask<Bitmap, Void, Uri>{

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected Uri doInBackground(Bitmap... bitmaps) {
            return saveBitmapInBackground(bitmaps);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            onBitmapSaved(uri);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            reportProgress(values);
        }

        /**
         * A null or already recycled bitmap gives a null Uri. In that case nothing is written and
         * onBitmapSaved only hides the loading overlay.
         */
        protected Uri saveBitmapInBackground(Bitmap... bitmaps){
            Uri uri = null;
            if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
                File file = FileUtil.Companion.getTempFile(getActivity(), false);
                // A mutable copy is written rather than the input, and the gallery is told about
                // the new file.
                ImageUtility.Companion.getInstance().saveImageToGallery(file, bitmaps[0].copy(bitmaps[0].getConfig(), true));
                ImageUtility.Companion.getInstance().updateGallery(getActivity(), file.getAbsolutePath());
                uri = Uri.fromFile(file);
                // Recycling happens after the copy was written, so the caller's bitmap is unusable
                // once this returns.
                bitmaps[0].recycle();
            }
            return uri;
        }

        /**
         * Opens sharing only for a non-null Uri. The overlay is hidden in both cases.
         */
        protected void onBitmapSaved(Uri result){
            if (result != null) {
                openShare(result);
            }
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        protected void reportProgress(Void... values ){

        }
    }


    /**
     * General form of the alignment setters below: store the value, then apply it to the selected
     * TextSticker.
     */
    public void setTextAlignment(Layout.Alignment alignment){
        textAlignment = alignment;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    /**
     * ALIGN_NORMAL is start alignment, which is left for left-to-right text.
     */
    public void setAlignmentLeft(){
        textAlignment = Layout.Alignment.ALIGN_NORMAL;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    /**
     * ALIGN_OPPOSITE is end alignment, which is right for left-to-right text.
     */
    public void setAlignmentRight(){
        textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    /**
     * Stores an ARGB colour int and applies it to the selected text sticker.
     */
    public void setTextColor2(int color){
        textColor = color;
        applyTextChange("", TextEditMode.TEXT_COLOR);
    }

    /**
     * Example: 127.8 is stored as is and becomes alpha 127 when OPACITY mode casts it to int.
     */
    public void setTextOpacity(float opacity){
        textOpacity = opacity;
        applyTextChange("", TextEditMode.OPACITY);
    }

    /**
     * Stored shadow colour. Color.TRANSPARENT is the default.
     */
    public void setShadowColor(int color){
        shadowColor = color;
        applyTextChange("", TextEditMode.SHADOW);
    }

    /**
     * Restores the default centred alignment and applies it.
     */
    public void resetAlignmentCenter(){
        this.textAlignment = Layout.Alignment.ALIGN_CENTER;
        applyTextChange("", TextEditMode.ALIGNMENT);

    }

     /**
      * Commits the input field. Empty or whitespace-only text leaves through the back action.
      * Otherwise the text either replaces the selected TextSticker's text or becomes a new
      * sticker. Unlike applyTextChange, this path does not clear the input.
      */
     protected void applyTextEdit(){
        this.keyboardHelper.hideKeyboard(getActivity(), this.textSelected);

         String text = this.textSelected.getText().toString().trim();

         if (TextUtils.isEmpty(text)){
            getActivity().onBackPressed();
            return;
        }

         // isNewSticker decides between relabelling the current TextSticker and adding a new one.
         if (!isNewSticker) {
             Sticker currentSticker = this.stickerView.getCurrentSticker();
             if (currentSticker != null && currentSticker instanceof TextSticker) {
                 TextSticker ts = (TextSticker) currentSticker;
                 ts.setText(text);
                 ts.resizeText();
                 this.stickerView.replace(ts);
                 this.stickerView.invalidate();
             }
         }else{
             addTextSticker(text);
         }
    }

    private boolean isNewSticker;
    private ImageView imageView;

    /**
     * Builds a text sticker in white with a black shadow, the first bundled font and centred text.
     * These defaults differ from the black-on-transparent ones in applyTextChange. Empty text adds
     * nothing.
     */
    private void addTextSticker(String text){
        if (!TextUtils.isEmpty(text)) {
            TextSticker ts = new TextSticker(getActivity());
            ts.setText(text);
            ts.setTextColor(Color.WHITE);
            ts.setShadowColor(Color.BLACK);
            ts.resizeText();
            ts.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), FontPaths.FONT_FILES.get(0)));
            ts.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(ts);
        }
    }

    /**
     * Calls the static form with this fragment's activity and its bound sticker view.
     */
    public void setupStickerIcons(){
        setupStickerIcons(getActivity(), stickerView);
    }

    /** Gives the sticker view its corner icons: delete, zoom-and-turn and flip (the photo editor's too). */
    public static void setupStickerIcons(Activity activity, StickerView stickerView){

        // Each icon gets its own drawable and a number passed to its constructor. Each is paired
        // with the object set through setIconEvent(...).
        com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sticker_cross), 0);
        deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon sizeIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sticker_zoom), 3);
        sizeIcon.setIconEvent(new ZoomIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sticker_flip), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setConstrained(true);
        stickerView.setIcons(Arrays.asList(deleteIcon, sizeIcon, flipIcon));
        stickerView.setLocked(false);
    }

    TextSticker textSticker;
    DrawableSticker drawableSticker;
    Sticker sticker;

    /**
     * Sets up the font, colour, texture and shadow colour lists, each as a horizontal grid with
     * one row. It also sets up the text opacity and size bars, which go through the stored-field
     * setters.
     */
    public void setupToolLists(){

        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                // Each picker below applies its value directly to the current sticker when it is
                // a TextSticker. The stored fields such as textColor and fontTypeface are left unchanged.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof TextSticker) {
                    // The selected value is a font path inside the app's assets. A new Typeface is
                    // created on every selection.
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), (String) o);
                    ((TextSticker) sticker).setTypeface(typeface);
                    stickerView.replace(sticker);
                }
            }
        });
        rvFonts.setAdapter(fontListAdapter);

        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter2 colorsListAdapter2 = new ColorsListAdapter2(getActivity(), ColorsListAdapter2.SwatchStyle.RECT,
                getResources().getIntArray(R.array.color_list), Color.WHITE, new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof TextSticker) {
                    // The selected value is an ARGB colour int taken from the color_list resource
                    // array.
                    int color = (int) o;
                    ((TextSticker) sticker).setTextColor(color);
                    stickerView.replace(sticker);
                }
            }
        });
        rvColors.setAdapter(colorsListAdapter2);

        rvTextures.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        TexturesListAdapter texturesListAdapter = new TexturesListAdapter(getActivity(), new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof TextSticker) {
                    // The selected value is the texture's drawable resource id, passed on
                    // together with the resources.
                    int textureId = (int) o;
                    ((TextSticker) sticker).setTexture(getResources(), textureId);
                    stickerView.replace(sticker);
                }
            }
        });
        rvTextures.setAdapter(texturesListAdapter);

        rvShadowColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter2 shadowColorsListAdapter2 = new ColorsListAdapter2(getActivity(), ColorsListAdapter2.SwatchStyle.RECT,
                this.getResources().getIntArray(R.array.color_list), Color.WHITE, new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof TextSticker) {
                    // Same colour array as the text colour list, but the result goes to the
                    // shadow.
                    int color = (int) o;
                    ((TextSticker) sticker).setShadowColor(color);
                    stickerView.replace(sticker);
                }

            }
        });
        rvShadowColors.setAdapter(shadowColorsListAdapter2);

        sb_text_opacity.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // With the range set to 40 to 255, the alpha the bar gives never drops below 40, so a text
        // sticker stays visible. It starts at full opacity, 255.
        sb_text_opacity.setRange(40, 255, 0);
        sb_text_opacity.setProgress(255);
        sb_text_opacity.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(StartPointSeekBar startPointSeekBar, float progress) {
                setTextOpacity(progress);
            }
            @Override
            public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float progress) {

            }
        });

        sb_text_size.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // Size choices run from 10 to 100 and start at the stored textSize of 40.
        sb_text_size.setRange(10, 100, 0);
        sb_text_size.setProgress(textSize);
        sb_text_size.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(StartPointSeekBar startPointSeekBar, float progress) {
                // The float progress is truncated. Example: 55.9 becomes 55.
                setTextSize((int) progress);
            }
            @Override
            public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float progress) {
            }
        });

    }

    /**
     * Shows the action bar when hosted by MainActivity, hides both tool containers and adds the
     * sticker. The label is either "sticker" or an image path, which CropStickerTask uses later to
     * find the file to crop.
     */
    public void addDrawableSticker(Drawable drawable, String label){
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).showActionBar();
        }
        this.cont_stickers.setVisibility(View.GONE);
        this.cont_text.setVisibility(View.GONE);
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        drawableSticker.setLabel(label);
        this.stickerView.addSticker(drawableSticker);
    }


    /**
     * Wires the picture-sticker opacity bar with a floor of 40 and a start value of 255, fully
     * opaque.
     */
    public void setupDrawableOpacity(){
        sb_drawable_opacity.setOnSeekBarChangeListener(drawableOpacityListener);
        sb_drawable_opacity.setThumbColor(getResources().getColor(R.color.colorAccent));
        sb_drawable_opacity.setRange(40, 255, 0);
        sb_drawable_opacity.setProgress(255f);

    }

    /**
     * Created with the fragment, so it exists before setupDrawableOpacity attaches it.
     */
    private StartPointSeekBar.OnSeekBarChangeListener drawableOpacityListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(StartPointSeekBar startPointSeekBar, float progress) {
            setDrawableOpacity(progress);
        }
        @Override
        public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float progress) {
        }
    };

    /**
     * Example: progress 200.6 becomes alpha 200 on the selected DrawableSticker, and the view is
     * then given the changed sticker.
     */
    public void setDrawableOpacity(float progress) {
        Sticker sticker = stickerView.getCurrentSticker();
        // Only a DrawableSticker takes opacity from this bar. For other selections the value is
        // ignored.
        if (sticker != null &&  sticker instanceof DrawableSticker) {
           ((DrawableSticker) sticker).setAlpha((int)progress);
            stickerView.replace(sticker);
        }
    }

}
