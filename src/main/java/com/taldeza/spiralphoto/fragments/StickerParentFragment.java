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

import androidx.annotation.ah;
import androidx.annotation.ai;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.BaseActivity;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.ColorsListAdapter2;
import com.taldeza.spiralphoto.adapters.FontListAdapter;
import com.taldeza.spiralphoto.adapters.StickerTabsAdapter;
import com.taldeza.spiralphoto.adapters.TexturesListAdapter;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.layout.FontPaths;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.example.smarttablayout.SmartTabLayout;
import com.example.smarttablayout.TabLayoutStyle;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.e;
import com.xiaopo.flying.sticker.g;
import com.xiaopo.flying.sticker.k;
import com.xiaopo.flying.sticker.l;
import com.xiaopo.flying.sticker.n;
import com.xiaopo.flying.sticker.o;

import java.io.File;
import java.util.Arrays;

public class StickerParentFragment extends androidx.fragment.app.d_2 {

    @BindView(R.id.cont_stickers)
    ViewGroup cont_stickers;
    @BindView(R.id.cont_text)
    LinearLayout cont_text;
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
    @BindView(R.id.sb_drawable_opacity)
    StartPointSeekBar sb_drawable_opacity;
   @BindView(R.id.sb_text_opacity)
   StartPointSeekBar sb_text_opacity;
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
    @BindView(R.id.textSelected)
    EditText textSelected;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    public enum TextEditMode{
        SHADOW, FONT, SIZE, ALIGNMENT, TEXT_COLOR, OPACITY, EDIT_TEXT, NEW_STICKER
    }


     private TabLayoutStyle getStickerTab(){
        return TabLayoutStyle.STICKER_TABS;
    }

    protected boolean isSaved = false;

    @Override
    public void b(@ai Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The helpers are obtained here, so methods that use keyboardHelper must not run before
        // this.
        imageHelper = ImageUtility.Companion.getInstance();
        keyboardHelper = AppUtilityMethods.Companion.getInstance();
    }

    public void setupTabs(View view){

        TabLayoutStyle stickerTab = getStickerTab();
        ViewGroup stickerTabLayout = view.findViewById(R.id.tab);
        // The tab strip for the sticker style is inflated into the tab container before the
        // SmartTabLayout is set up from it.
        stickerTabLayout.addView(LayoutInflater.from(A()).inflate(stickerTab.layoutResId, stickerTabLayout, false));
        ViewPager stickerViewPager = view.findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = view.findViewById(R.id.viewpagertab);
        stickerTab.setup(viewPagerTab);
        // The pager lists the editor's sticker categories. It must have its adapter before the tab
        // layout is bound to it on the next line.
        stickerViewPager.setAdapter(new StickerTabsAdapter(H(), A(), EditorItem.Companion.getInstance().stickerCategories()));
        viewPagerTab.setViewPager(stickerViewPager);

    }

    public void openShare(Uri resultUri){
        ((BaseActivity) A()).openSubActivity(ShareFragment.class.getName(), ShareFragment.newArguments(resultUri, false));
    }

    @Override
    public void a(View view , @ai Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }


    public class StickerTouchListener implements l {

        @Override
        public void a(StickerView stickerView, MotionEvent motionEvent) {

        }

        @Override
        public void c(StickerView stickerView, MotionEvent motionEvent) {
            stickerView.getCurrentSticker();
        }

        @Override
        public void b(StickerView stickerView, MotionEvent motionEvent) {

        }
    }



    /**
     * Returns null when no temp file could be made. Otherwise the path of the saved JPEG, which
     * has also been handed to the media scanner.
     */
    public String saveStickerBitmap(Bitmap bt){
        File toEdit = FileUtil.Companion.getTempFile(A(), true);
        if (toEdit!= null) {
            ImageUtility.Companion.getInstance().saveBitmapAsJpeg(toEdit, bt);
            ImageUtility.Companion.getInstance().scanMediaUri(A(), Uri.fromFile(toEdit));
        }

        return toEdit != null ? toEdit.getPath() : null;

    }


    @SuppressLint("StaticFieldLeak")
    public class CropStickerTask extends AsyncTask<k, Void, Boolean> {

        File sourceFile;
        File destFile;

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(k... stickers) {
            return prepareCropFiles(stickers);
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            onCropPrepared(bool);
        }

        @Override
        protected void onProgressUpdate(Void... values ) {
            reportProgress(values);
        }

        protected Boolean prepareCropFiles(k... stickers){
            k current = stickers[0];
            // Only the first sticker passed is used. A null sticker, or one whose j() is null,
            // ends preparation with false, and then onCropPrepared starts no crop.
            if (current == null || current.j() == null) {
                return false;
            }
            File file = null;
            Bitmap bitmap = null;
            String path;
            // A bitmap whose label is exactly "sticker" has no file behind it, so a mutable copy
            // of its bitmap is written to a temp JPEG to give the crop screen a source file. Any
            // other label is used directly as the source path.
            if (current.j().equals("sticker")) {// bundled sticker: save a copy of its bitmap first
                // The copy keeps the drawable's own bitmap untouched while the copy is written out
                // on the background thread.
                bitmap = ((BitmapDrawable) current.g()).getBitmap().copy(((BitmapDrawable) current.g()).getBitmap().getConfig(), true);
                path = saveStickerBitmap(bitmap);
                file = new File(path);
            } else {
                path = current.j();
                file = new File(path);
            }
            sourceFile = file;
            destFile = FileUtil.Companion.getTempFile(A(), true);
            return true;
        }

        protected void onCropPrepared(Boolean preparationComplete){
            // The crop starts only when preparation returned true and both files are set.
            // Otherwise the loading indicator is not hidden here.
            if (preparationComplete && sourceFile != null && destFile != null){
                // Request code 69 is passed to the activity. The result comes back through the
                // activity's result callback under that same code.
                startCrop(A(),Uri.fromFile(sourceFile), Uri.fromFile(destFile), 69);
                loading_indicator_view.setVisibility(View.INVISIBLE);
            }
        }

        protected void reportProgress(Void... values ){

        }
    }


    public void startCrop(Activity activity, @ah Uri uri, @ah Uri destinationUri,int requestCode) {

        com.yalantis.ucrop.c_2.a_2 options = new com.yalantis.ucrop.c_2.a_2();
        options.a(Bitmap.CompressFormat.PNG);
        options.k(androidx.core.content.d_2.c(activity, R.color.colorPrimary));
        options.n(androidx.core.content.d_2.c(activity, R.color.transparent));
        options.o(R.drawable.ic_back);
        options.p(R.drawable.ic_done);
        // This colour comes from the fragment's resources, while the other colours are looked up
        // through the passed activity.
        options.r(E().getColor(R.color.imageBg));
        options.m(androidx.core.content.d_2.c(activity, R.color.colorAccent));
        options.a(b(R.string.crop));
        // The cropped output is limited to at most 1024 by 1024 and saved as PNG, as set in the
        // options above.
        com.yalantis.ucrop.c_2.a(uri, destinationUri)
                .a(1024, 1024)
                .a(options)
                .a(activity, requestCode);
    }



    protected ImageUtility imageHelper;
    protected AppUtilityMethods keyboardHelper;


    public void setFont(Typeface typeface) {
        fontTypeface = typeface;
        applyTextChange("", TextEditMode.FONT);
    }

    public void setTextSize(int progress) {
        textSize = progress;
        applyTextChange("", TextEditMode.SIZE);
    }


    /**
     * The values below are the last choices for text. Each setter stores its value and then
     * applies it to the current sticker.
     */
    TextEditMode textEditMode = TextEditMode.NEW_STICKER;
    int textSize = 40;
    Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;

    int textColor = Color.BLACK;
    float textOpacity = 255;
    int shadowColor = Color.TRANSPARENT;

    Typeface fontTypeface;

    public void addNewText(String text) {
        applyTextChange(text.trim(), TextEditMode.NEW_STICKER);
    }

    public void editText(String text) {
        applyTextChange(text.trim(), TextEditMode.EDIT_TEXT);
    }


    public void applyTextChange(@ah String text, TextEditMode mode) {
        this.keyboardHelper.hideKeyboard(A(), this.textSelected);

        // A new sticker is added only for a non-empty trimmed text. Any other mode, including
        // NEW_STICKER with empty text, falls through to editing the current sticker.
        if (mode == TextEditMode.NEW_STICKER && !text.equals("")){
            n ts = new n(A());
            ts.b(text);
            ts.b(Color.BLACK);
            ts.d(Color.TRANSPARENT);
            ts.e();
            // The chosen typeface is reset to the first bundled font, so a later FONT change
            // starts from the font this sticker was created with.
            fontTypeface = Typeface.createFromAsset(A().getAssets(), FontPaths.FONT_FILES.get(0));
            ts.a(fontTypeface);
            ts.a(Layout.Alignment.ALIGN_CENTER);
            this.stickerView.e(ts);
            // The opacity bar goes back to full (255) so it matches the new sticker rather than
            // the previous one.
            this.sb_text_opacity.setProgress(255);
        } else {
            k currentSticker = this.stickerView.getCurrentSticker();
            // Every edit mode acts only on the current sticker and only when it is an n. With no
            // selection, the stored field still changes, but nothing is redrawn.
            if (currentSticker != null &&  currentSticker instanceof n) {
                n ts = (n) currentSticker;
                // NEW_STICKER only reaches this switch with empty text and matches no case, so it
                // changes nothing.
                switch (mode) {
                    case EDIT_TEXT:
                        // Editing to an empty text removes the current sticker instead of giving
                        // it a blank label. The steps after the switch still run on the removed
                        // object.
                        if (text.equals("")){
                            this.stickerView.d(ts);
                            break;
                        }
                        ts.b(text);
                        break;
                    case FONT:
                        ts.a(fontTypeface);
                        break;
                    case SIZE:
                        ts.a((float) textSize);
                        break;
                    case ALIGNMENT:
                        ts.a(textAlignment);
                        break;
                    case TEXT_COLOR:
                        ts.b(textColor);
                        break;
                    case OPACITY:
                        // The float from the seek bar is cut to an int. The bar's range keeps it
                        // between 40 and 255.
                        ts.a((int)textOpacity);
                        break;
                    case SHADOW:
                        ts.d(shadowColor);
                        break;
                }
                // After each change the sticker is given the call e() and passed back to the view,
                // then the view is invalidated so the new look is drawn at once.
                ts.e();
                this.stickerView.c(ts);
                this.stickerView.invalidate();
            }
        }
        // The input is cleared on every path, including when nothing was applied.
        this.textSelected.setText("");
    }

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

        protected Uri saveBitmapInBackground(Bitmap... bitmaps){
            Uri uri = null;
            // A null or already recycled bitmap gives a null Uri, and then no share screen opens.
            if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
                File file = FileUtil.Companion.getTempFile(A(), false);
                // A copy is saved, and the passed bitmap is recycled once saving is done. Callers
                // must not use that bitmap again after running this task.
                ImageUtility.Companion.getInstance().saveBitmapAsJpeg(file, bitmaps[0].copy(bitmaps[0].getConfig(), true));
                ImageUtility.Companion.getInstance().scanMediaFile(A(), file.getAbsolutePath());
                uri = Uri.fromFile(file);
                bitmaps[0].recycle();
            }
            return uri;
        }

        protected void onBitmapSaved(Uri result){
            if (result != null) {
                // The share screen opens only for a saved file. The loading indicator is hidden in
                // both cases.
                openShare(result);
            }
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        protected void reportProgress(Void... values ){

        }
    }


    public void setTextAlignment(Layout.Alignment alignment){
        textAlignment = alignment;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    public void setAlignmentLeft(){
        textAlignment = Layout.Alignment.ALIGN_NORMAL;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    public void setAlignmentRight(){
        textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    public void setTextColor2(int color){
        textColor = color;
        applyTextChange("", TextEditMode.TEXT_COLOR);
    }

    public void setTextOpacity(float opacity){
        textOpacity = opacity;
        applyTextChange("", TextEditMode.OPACITY);
    }

    public void setShadowColor(int color){
        shadowColor = color;
        applyTextChange("", TextEditMode.SHADOW);
    }

    public void resetAlignmentCenter(){
        this.textAlignment = Layout.Alignment.ALIGN_CENTER;
        applyTextChange("", TextEditMode.ALIGNMENT);

    }

     protected void applyTextEdit(){
        this.keyboardHelper.hideKeyboard(A(), this.textSelected);

         String text = this.textSelected.getText().toString().trim();

         // Confirming an empty text leaves the screen with a back press instead of adding or
         // editing a sticker.
         if (TextUtils.isEmpty(text)){
            A().onBackPressed();
            return;
        }

         // isNewSticker decides between relabelling the current n sticker and adding a new one.
         if (!isNewSticker) {
             k currentSticker = this.stickerView.getCurrentSticker();
             if (currentSticker != null && currentSticker instanceof n) {
                 n ts = (n) currentSticker;
                 ts.b(text);
                 ts.e();
                 this.stickerView.c(ts);
                 this.stickerView.invalidate();
             }
         }else{
             addTextSticker(text);
         }
    }

    private boolean isNewSticker;
    private ImageView imageView;

    private void addTextSticker(String text){
        if (!TextUtils.isEmpty(text)) {
            // These stickers start with a white fill and a black shadow, unlike applyTextChange's
            // black fill and transparent shadow.
            n ts = new n(A());
            ts.b(text);
            ts.b(Color.WHITE);
            ts.d(Color.BLACK);
            ts.e();
            ts.a(Typeface.createFromAsset(A().getAssets(), FontPaths.FONT_FILES.get(0)));
            ts.a(Layout.Alignment.ALIGN_CENTER);
            stickerView.e(ts);
        }
    }

    public void setupStickerIcons(){

        // Each icon gets its own drawable and a number passed to its constructor. Each is paired
        // with the object set through a(...).
        com.xiaopo.flying.sticker.b_2 deleteIcon = new com.xiaopo.flying.sticker.b_2(androidx.core.content.d_2.a(A(), R.drawable.ic_sticker_cross), 0);
        deleteIcon.a(new com.xiaopo.flying.sticker.d_2());

        com.xiaopo.flying.sticker.b_2 sizeIcon = new com.xiaopo.flying.sticker.b_2(androidx.core.content.d_2.a(A(), R.drawable.ic_sticker_zoom), 3);
        sizeIcon.a(new o());

        com.xiaopo.flying.sticker.b_2 flipIcon = new com.xiaopo.flying.sticker.b_2(androidx.core.content.d_2.a(A(), R.drawable.ic_sticker_flip), 1);
        flipIcon.a(new g());

        this.stickerView.b(true);
        // The icons are given as one list, so this list holds every icon the view gets here.
        this.stickerView.setIcons(Arrays.asList(deleteIcon, sizeIcon, flipIcon));
        this.stickerView.a(false);
    }

    n textSticker;
    e drawableSticker;
    k sticker;

    public void setupToolLists(){

        rvFonts.setLayoutManager(new GridLayoutManager(A(), 1, GridLayoutManager.HORIZONTAL, false));
        FontListAdapter fontListAdapter = new FontListAdapter(A(), new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                // Each picker below applies its value directly to the current sticker when it is
                // an n. The stored fields such as textColor and fontTypeface are left unchanged.
                k sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof n) {
                    // The selected item is read as a font asset path.
                    Typeface typeface = Typeface.createFromAsset(A().getAssets(), (String) o);
                    ((n) sticker).a(typeface);
                    stickerView.c(sticker);
                }
            }
        });
        rvFonts.setAdapter(fontListAdapter);

        rvColors.setLayoutManager(new GridLayoutManager(A(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter2 colorsListAdapter2 = new ColorsListAdapter2(A(), ColorsListAdapter2.Shape.RECT,
                E().getIntArray(R.array.color_list), Color.WHITE, new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                k sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof n) {
                    // The list's item is unboxed as an int color. A non-Integer value would throw
                    // here.
                    int color = (int) o;
                    ((n) sticker).b(color);
                    stickerView.c(sticker);
                }
            }
        });
        rvColors.setAdapter(colorsListAdapter2);

        rvTextures.setLayoutManager(new GridLayoutManager(A(), 1, GridLayoutManager.HORIZONTAL, false));
        TexturesListAdapter texturesListAdapter = new TexturesListAdapter(A(), new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                k sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof n) {
                    // The selected value is a position in the texture list and is passed on
                    // together with the resources.
                    int position = (int) o;
                    ((n) sticker).a(E(), position);
                    stickerView.c(sticker);
                }
            }
        });
        rvTextures.setAdapter(texturesListAdapter);

        rvShadowColors.setLayoutManager(new GridLayoutManager(A(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter2 shadowColorsListAdapter2 = new ColorsListAdapter2(A(), ColorsListAdapter2.Shape.RECT,
                this.E().getIntArray(R.array.color_list), Color.WHITE, new ColorSelectedListener() {
            @Override
            public void onSelected(Object o) {
                k sticker = stickerView.getCurrentSticker();
                if (sticker != null &&  sticker instanceof n) {
                    int color = (int) o;
                    ((n) sticker).d(color);
                    stickerView.c(sticker);
                }

            }
        });
        rvShadowColors.setAdapter(shadowColorsListAdapter2);

        sb_text_opacity.setThumbColor(androidx.core.content.d_2.c(A(), R.color.colorAccent));
        // Opacity runs from 40 to 255, so text is never fully invisible. 255 is fully opaque.
        sb_text_opacity.setRange(40, 255, 0);
        sb_text_opacity.setProgress(255);
        sb_text_opacity.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(StartPointSeekBar startPointSeekBar, float v) {
                setTextOpacity(v);
            }
            @Override
            public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float v) {

            }
        });

    }

    public void addDrawableSticker(Drawable drawable, String label){
        // The action bar is shown only when the host is a MainActivity. The sticker and text
        // panels are hidden before the new sticker is added.
        if (this.A() instanceof MainActivity) {
            ((MainActivity) this.A()).showActionBar();
        }
        this.cont_stickers.setVisibility(View.GONE);
        this.cont_text.setVisibility(View.GONE);
        e drawableSticker = new e(drawable);
        drawableSticker.a(label);
        this.stickerView.e(drawableSticker);
    }


    public void setupDrawableOpacity(){
        sb_drawable_opacity.setOnSeekBarChangeListener(drawableOpacityListener);
        sb_drawable_opacity.setThumbColor(E().getColor(R.color.colorAccent));
        // Drawable opacity uses the same 40 to 255 range as text. The bar starts at full.
        sb_drawable_opacity.setRange(40, 255, 0);
        sb_drawable_opacity.setProgress(255f);

    }

    private StartPointSeekBar.OnSeekBarChangeListener drawableOpacityListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(StartPointSeekBar startPointSeekBar, float v) {
            setDrawableOpacity(v);
        }
        @Override
        public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float v) {
        }
    };

    public void setDrawableOpacity(float progress) {
        k sticker = stickerView.getCurrentSticker();
        // Only an e sticker takes opacity from this bar. For other selections the value is
        // ignored.
        if (sticker != null &&  sticker instanceof e) {
           ((e) sticker).b((int)progress);
            stickerView.c(sticker);
        }
    }

}
