/*
 * Runs a collage editor. It lays a chosen template of photo cells into fl_dynamic, and it lets the
 * user put photos in the cells, change their borders and corners, and add stickers, text and
 * freehand drawing on top. Templates come in two kinds. Constraint templates are built from
 * Guidelines, with draggable ResizeHandles on them. Frame templates are built from FrameContainers
 * placed at fixed positions. selectedImages holds one ImageLayer per photo, and each filled cell
 * carries its layer in the imageview_key tag. selectedViewId names the cell that the tool buttons
 * act on. Saving flattens the background, cells, stickers and drawing into one bitmap and writes
 * it on a background thread before opening the share screen.
 */
package com.taldeza.spiralphoto.fragments;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.BaseActivity;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.BackgroundAdapter;
import com.taldeza.spiralphoto.adapters.ColorsListAdapter2;
import com.taldeza.spiralphoto.gestures.ImageDragListener;
import com.taldeza.spiralphoto.listeners.ColorSelectedListener;
import com.taldeza.spiralphoto.listeners.RecyclerItemClickListener;
import com.taldeza.spiralphoto.listeners.ResizeTouchListeners;
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView;
import com.taldeza.spiralphoto.customViews.widgets.ContentFrame;
import com.taldeza.spiralphoto.customViews.widgets.DrawingView;
import com.taldeza.spiralphoto.customViews.widgets.FrameContainer;
import com.taldeza.spiralphoto.customViews.widgets.ResizeHandle;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.taldeza.spiralphoto.layout.AppSettings;
import com.taldeza.spiralphoto.layout.CollageTemplate;
import com.taldeza.spiralphoto.layout.EditorItem;
import com.taldeza.spiralphoto.layout.ImageLayer;
import com.taldeza.spiralphoto.layout.LandscapeTemplates;
import com.taldeza.spiralphoto.layout.SizePreset;
import com.taldeza.spiralphoto.layout.SpiralLayout;
import com.taldeza.spiralphoto.layout.SquarePortraitTemplates;
import com.taldeza.spiralphoto.layout.StoryPostTemplates;
import com.taldeza.spiralphoto.layout.YoutubeTemplates;
import com.taldeza.spiralphoto.utils.AnimUtils;
import com.taldeza.spiralphoto.utils.AppUtilityMethods;
import com.taldeza.spiralphoto.utils.FileUtil;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.taldeza.spiralphoto.utils.ScaleUtils;
import com.taldeza.spiralphoto.utils.TemplateState;
import com.example.smarttablayout.TabLayoutStyle;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;

/**
 * stickerView, sticker, drawableSticker, textSelected, cont_text, cont_stickers, textEditMode and
 * the text tool views used below are not declared here, so they come from StickerParentFragment.
 * Each field annotated with BindView is null until ButterKnife.bind runs in onCreateView.
 */
public class GridCollageFragment extends StickerParentFragment {
    @BindView(R.id.clg_bg)
    ImageView clg_bg;
    /**
     * cont_category1 to cont_category5 are the bottom panels. showOnlyCategory hides all five and
     * then shows one. Category 1 is the main menu, 2 holds the cell and sticker tools, 3 the text
     * tools, 4 the background choices and 5 the drawing tools.
     */
    @BindView(R.id.cont_category1)
    ConstraintLayout cont_category1;
    @BindView(R.id.cont_category2)
    ConstraintLayout cont_category2;
    @BindView(R.id.cont_category3)
    ConstraintLayout cont_category3;
    @BindView(R.id.cont_category4)
    ConstraintLayout cont_category4;
    @BindView(R.id.cont_category5)
    ConstraintLayout cont_category5;
    @BindView(R.id.cont_collage)
    ConstraintLayout cont_collage;
    @BindView(R.id.cv_adjust)
    LinearLayout cv_adjust;
    @BindView(R.id.cv_brush)
    LinearLayout cv_brush;
    @BindView(R.id.cv_collage_tool)
    LinearLayout cv_collage_tool;
    @BindView(R.id.cv_crop)
    LinearLayout cv_crop;
    @BindView(R.id.cv_delete)
    LinearLayout cv_delete;
    @BindView(R.id.cv_edit_tool)
    LinearLayout cv_edit_tool;
    @BindView(R.id.cv_eraser)
    LinearLayout cv_eraser;
    @BindView(R.id.cv_filters)
    LinearLayout cv_filters;
    @BindView(R.id.cv_h_flip)
    LinearLayout cv_h_flip;
    @BindView(R.id.cv_opacity)
    LinearLayout cv_opacity;
    @BindView(R.id.cv_rotate)
    LinearLayout cv_rotate;
    @BindView(R.id.cv_v_flip)
    LinearLayout cv_v_flip;
    @BindView(R.id.fl_collage)
    FrameLayout fl_collage;
    @BindView(R.id.fl_dynamic)
    FrameLayout fl_dynamic;
    @BindView(R.id.iv_bg_color)
    ImageView iv_bg_color;
    @BindView(R.id.iv_bg_texture)
    ImageView iv_bg_texture;
    @BindView(R.id.ll_bg)
    RecyclerView ll_bg;
    @BindView(R.id.ll_brushAlpha)
    LinearLayout ll_brushAlpha;
    @BindView(R.id.ll_brushSize)
    LinearLayout ll_brushSize;
    @BindView(R.id.ll_corner)
    ViewGroup ll_corner;
    @BindView(R.id.loading_indicator_view)
    RelativeLayout loading_indicator_view;
    @BindView(R.id.drawing)
    DrawingView mFreeDrawView;
    @BindView(R.id.rv_bg_color)
    RecyclerView rv_bg_color;
    @BindView(R.id.rv_draw_color)
    RecyclerView rv_draw_color;
    @BindView(R.id.sb_border_value)
    StartPointSeekBar sb_border_value;
    @BindView(R.id.sb_brush_alpha)
    StartPointSeekBar sb_brush_alpha;
    @BindView(R.id.sb_brush_size)
    StartPointSeekBar sb_brush_size;
    @BindView(R.id.sb_corner)
    StartPointSeekBar sb_corner;
    @BindView(R.id.sub_tool_1)
    RelativeLayout sub_tool_1;
    @BindView(R.id.sub_tool_2)
    ViewGroup sub_tool_2;
    @BindView(R.id.sub_tool_3)
    RelativeLayout sub_tool_3;
    @BindView(R.id.sub_tool_4)
    RelativeLayout sub_tool_4;
    @BindView(R.id.sub_tool_opacity)
    RelativeLayout sub_tool_opacity;
    @BindView(R.id.tlBottomLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_bg_color)
    TextView tv_bg_color;
    @BindView(R.id.tv_bg_texture)
    TextView tv_bg_texture;
    boolean isPaused;
    /**
     * onCreate sets this to false. When true, the first layout pass shows selectedImages' first
     * photo as a single full view instead of building a template.
     */
    boolean isEditMode;
    boolean isDirty;
    /**
     * Id of the view that the rotate, flip, delete, adjust and filter tools act on. 0 means
     * nothing is selected, and onImageSelected then does nothing. In edit mode it is set to
     * dynamicViewId.
     */
    int selectedViewId;
    /**
     * Index into templates. setTemplateVisibility ignores -1 and any index past the end of the
     * list.
     */
    int selectedTemplateIndex = 0;
    /**
     * The template family currently shown. applyTemplate replaces it, and the first layout pass
     * falls back to the square family when it is null or empty.
     */
    ArrayList<CollageTemplate> templates;
    View rootView;
    /**
     * Measured size of fl_collage on the screen, recorded once in the first global layout
     * callback. resizeCollage fits the collage into this box.
     */
    int collageWidth;
    int collageHeight;
    /**
     * Pixel size that fl_collage is laid out at, derived from the 2000 by 2000 box. Template
     * positions and handle offsets are multiplied by these values.
     */
    int outputWidth;
    int outputHeight;
    /**
     * A single black-tinted no_image drawable. resetImageView gives this same instance to every
     * empty cell.
     */
    Drawable placeholderDrawable;
    /**
     * Cell spacing in dp, taken from the border seek bar. setupBorderSeekBars changes a value of 0
     * to 0.5.
     */
    float borderPaddingDp;
    /**
     * Pixel padding given to each constraint frame. Both setupBorderSeekBars and the border
     * listener derive it from borderPaddingDp.
     */
    int paddingLeft = 0;
    int paddingRight = 0;
    int paddingTop = 0;
    int paddingBottom = 0;
    /**
     * Id given to the single ImageView in edit mode, so that rootView.findViewById(selectedViewId)
     * finds it.
     */
    int dynamicViewId = 10000001;
    /**
     * These hold color resource ids, not colors. setTabActive and addTab resolve them with
     * ContextCompat.getColor.
     */
    int accentColor = R.color.colorAccent;
    int tabBgColor = R.color.stickerTabBg;
    int whiteColor = R.color.white;
    /**
     * Degrees added on each tap of the rotate tool, so four taps bring a photo back to its
     * starting turn.
     */
    int rotateDegrees = 90;
    private AppUtilityMethods keyboardHelper2;
    private Toast backToast;
    /**
     * With backHandler, this gives the two-press exit in handleBack. resetBackPressed clears it
     * 2000 ms after each press.
     */
    private boolean backPressedOnce;
    private Handler backHandler;
    /**
     * showTemplate uses this to hide the resize handles 500 ms after a constraint template is
     * built.
     */
    private Handler delayHandler;
    private AnimUtils animUtils;
    private RequestOptions glideOptions;
    ViewPager viewPager;
    FragmentPagerItemAdapter pagerAdapter;
    AppSettings collageOptions;
    /**
     * One layer per photo, in cell order. Each layer's index must equal its position in the list,
     * because the tools look up paths with selectedImages.get(imageLayer.getIndex()).
     * removeImageLayer renumbers the layers after a removal.
     */
    private ArrayList<ImageLayer> selectedImages = new ArrayList<>();
    /**
     * Ids of every FrameContainer of the current template. The border seek bar pads these.
     */
    private ArrayList<Integer> frameViewIds = new ArrayList<>();
    /**
     * Ids of the ContentFrames of a constraint template, each being its image view id plus 90. The
     * corner seek bar rounds these.
     */
    private ArrayList<Integer> constraintViewIds = new ArrayList<>();
    /**
     * Set by clearBorders before a save so that restoreBorders, run from onResume, knows to put the
     * placeholders and menus back afterwards.
     */
    boolean isSelectionPending;

    private int startPosition;
    ImageUtility imageLoader;
    BackgroundAdapter bgAdapter;
    TemplateState templateState;
    /**
     * Position of the background texture chosen last in ll_bg.
     */
    private int selectedBgIndex;
    /**
     * Ids of all cell image views of the current template, or of the single edit-mode view. The
     * code walks this list to switch the selection borders on and off and to blank or restore
     * placeholders. showTemplate clears it.
     */
    ArrayList<Integer> borderViewIds = new ArrayList<>();

    /**
     * Click handler for every cell image view. A filled cell, which has a non-null imageview_key
     * tag, is selected and shown with a border, and the cell tools open. Tapping the same cell
     * again while those tools are showing returns to the main menu. An empty cell opens the image
     * picker instead.
     */
    public View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tool visibility goes back to the cell set, because a sticker may have left the
            // sticker-only tools showing.
            resetToolVisibility();
            if (view.getTag(R.string.imageview_key) != null) {
                // Toggle example: cell 5 is selected and cont_category1 is hidden, so a second tap
                // on cell 5 deselects it. A tap on cell 6 moves the selection to cell 6 instead.
                if (cont_category1.getVisibility() != View.VISIBLE && selectedViewId == view.getId()) {
                    returnToMainMenu();
                } else {
                    selectedViewId = view.getId();
                    cont_category1.setVisibility(View.INVISIBLE);
                    cont_category2.setVisibility(View.VISIBLE);
                    // The resize handles are shown only while a cell is selected. returnToMainMenu
                    // hides them again.
                    setTemplateVisibility(selectedTemplateIndex, true);
                    if (view instanceof AdvancedImageView) {
                        // Every other cell's border is switched off first, so exactly one cell
                        // shows the accent border.
                        if (borderViewIds.size() != 0) {
                            for (int i = 0; i < borderViewIds.size(); i++) {
                                AdvancedImageView imageView = (AdvancedImageView) rootView.findViewById(borderViewIds.get(i));
                                imageView.setBorderEnabled(false);
                                imageView.invalidate();
                                imageView.requestLayout();
                            }
                        }
                        ((AdvancedImageView) view).setBorderEnabled(true);
                        view.invalidate();
                    }
                }
            } else {
                // Empty cell: pick a new image for it
                loading_indicator_view.setVisibility(View.VISIBLE);
                // The id is recorded before the picker opens, so that the cell to fill is known
                // when a path comes back. The request code 24 is passed through to the activity.
                selectedViewId = view.getId();
                ((MainActivity) getActivity()).openImagePicker("Grid Collage", 1, 24);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideStopAllActions();
        }
        if (loading_indicator_view != null)
        loading_indicator_view.setVisibility(View.GONE);

        // saveCollage stored the current sticker before rendering. It is selected again here and
        // the field is cleared, so this happens once per save.
        if (stickerView != null && sticker != null) {
            stickerView.setCurrentSticker(sticker);
            sticker = null;
        }

        // Brings back the placeholders and menus that clearBorders removed for the render. It does
        // nothing unless a save set isSelectionPending.
        restoreBorders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the screen in a fixed order. ButterKnife binds the views before any setup touches
        // them. The lists, seek bars and tabs are wired. Template building waits for a layout
        // pass, because it needs fl_collage's measured size.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setAdVisibility(false);
        View rootView = inflater.inflate(R.layout.fragment_collage, container, false);
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showActionBar();
            ((MainActivity) getActivity()).setTitleText(getResources().getString(R.string.collage_title));
            ((MainActivity) getActivity()).setActionBarColor(R.color.colorPrimary);
            ((MainActivity) getActivity()).setDoneIcon(R.drawable.ic_done);
        }
        // The placeholder is tinted with setTint on API 21 and later, and with an SRC_IN color
        // filter below that. Both give a black icon.
        placeholderDrawable = getResources().getDrawable(R.drawable.no_image);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            placeholderDrawable.setTint(Color.BLACK);
        } else {
            placeholderDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }

        templateState = new TemplateState();
        setupBgColorList();
        setupBgColors();
        setupPresetTabs(rootView);
        setupBorderSeekBars(50);
        setupToolLists();
        setupTabs(rootView);
        setupStickerIcons();
        setupStickerListener();

        // fl_collage has a width and height of 0 until layout, so the collage size is read in a
        // one-shot global layout listener.
        ViewTreeObserver observer = fl_collage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the setup below runs only once. The
                // removal method was renamed in Jelly Bean, which is why there are two branches.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    fl_collage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    fl_collage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // These must be stored before resizeCollage, which fits the collage into this box.
                collageHeight = fl_collage.getHeight();
                collageWidth = fl_collage.getWidth();

                // Edit mode shows the first photo alone. The bitmap is decoded only to read its
                // aspect ratio and is recycled afterwards. Glide loads the image that is
                // displayed.
                if (isEditMode) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setTitleText(getResources().getString(R.string.edit_image));
                    }
                    cv_collage_tool.setVisibility(View.GONE);
                    cv_edit_tool.setVisibility(View.VISIBLE);
                    // Example: a 4000 by 3000 photo gives a ratio of 1.3333, so the collage
                    // becomes a third wider than it is tall.
                    Bitmap bitmap = ImageUtility.Companion.getInstance().checkExifAndManageRotation(getActivity(), Uri.fromFile(new File(selectedImages.get(0).getLabel())));

                    if (bitmap != null) {
                        fl_dynamic.removeAllViews();
                        fl_dynamic.setBackgroundResource(R.color.transparent);
                        // The single view gets dynamicViewId and becomes the selection, so the
                        // edit tools act on it without a tap.
                        selectedViewId = dynamicViewId;
                        ImageView imageView = new ImageView(getActivity());
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        frameParams.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(frameParams);
                        imageView.setId(dynamicViewId);
                        imageView.setBackgroundResource(R.color.transparent);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // A null first layer or label leaves the view untagged. The tools then
                        // treat it as empty.
                        if (selectedImages.size() != 0 && selectedImages.size() > 0 && selectedImages.get(0) != null && selectedImages.get(0).getLabel() != null) {
                            Glide.with(getActivity())
                                    .load(selectedImages.get(0).getLabel())
                                    .apply(glideOptions)
                                    .into(imageView);
                            imageView.setTag(R.string.imageview_key, selectedImages.get(0));
                        }
                        borderViewIds.add(imageView.getId());
                        fl_dynamic.addView(imageView);

                        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                        resizeCollage(ratio);
                        fl_dynamic.requestLayout();
                        bitmap.recycle();
                    }
                } else {
                    cv_collage_tool.setVisibility(View.VISIBLE);
                    cv_edit_tool.setVisibility(View.GONE);
                    resizeCollage(1);
                    fl_dynamic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                fl_dynamic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                fl_dynamic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            // With no family chosen yet, the square family is used.
                            // findTemplateIndex(0) picks the first square template with exactly
                            // one element per photo. For example, three photos pick the first
                            // three-cell template, or index 0 if none has three. The layout tool
                            // panel is then opened.
                            if (templates == null || templates.size() == 0) {
                                templates = SquarePortraitTemplates.square;
                                if (templates != null && templates.size() > selectedTemplateIndex) {
                                    selectedTemplateIndex = findTemplateIndex(0);
                                    showTemplate(selectedTemplateIndex);
                                    if (getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).setScrollRvForFirstTime(selectedTemplateIndex);
                                    }

                                    showSubTool(sub_tool_1);
                                }
                            } else {
                                // A family chosen earlier, for example by applyTemplate before the
                                // first layout, is shown as it is.
                                showTemplate(selectedTemplateIndex);
                            }
                        }
                    });
                }
            }
        });

        // Tabs are built before the listener is added, so building them does not run onTabAction.
        setupCollageTabs();
        // The tab callbacks are selected, unselected and reselected. Reselecting runs
        // the tab action again so a closed panel can be reopened without switching tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabActive(true, tab);
                onTabAction(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabActive(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabAction(tab);
            }
        });

        // The first tab starts highlighted and the main panel starts showing, without running that
        // tab's action.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tabLayout.setSelected(true);
        setTabActive(true, tab);
        showOnlyCategory(cont_category1);
        // The opacity controls are set up once the tabs are in place, and then the drawing colors,
        // brush size and alpha are set up.
        setupDrawableOpacity();
        setupDrawColors();

        return rootView;
    }

    @Override
    public String saveStickerBitmap(Bitmap bitmap) {
        File file = FileUtil.Companion.getTempFile(getActivity(), true);
        Log.e("file", file.getAbsolutePath());
        if (file != null) {
            ImageUtility.Companion.getInstance().saveImageToGallery(file, bitmap);
            ImageUtility.Companion.getInstance().updateGallery(getActivity(), Uri.fromFile(file));
        }
        return file != null ? file.getPath() : null;
    }

    /**
     * Removes any existing tabs first, so a second call does not add them twice. Each tab's tag
     * string is what onTabAction switches on.
     */
    public void setupCollageTabs() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < EditorItem.Companion.getInstance().getCollageTabs().size(); i++) {
            addTab(EditorItem.Companion.getInstance().getCollageTabs().get(i).title,
                    EditorItem.Companion.getInstance().getCollageTabs().get(i).tag,
                    EditorItem.Companion.getInstance().getCollageTabs().get(i).getResourceId());
        }
    }

    // The collage is laid out at a fixed 2000px size and scaled down to fit the available area
    public void resizeCollage(float ratio) {
        // The ratio is width over height. outputSize becomes the real layout size of fl_collage,
        // and the scale factors shrink it onto the on-screen box. For example, if scalePoint gives
        // 1080 by 1080 for the screen and 2000 by 2000 for the output, both scales are 0.54.
        // setScaleX and setScaleY only affect drawing, so child positions stay in output pixels.
        Point scaledSize = ScaleUtils.Companion.scalePoint(ratio, new Point(collageWidth, collageHeight));
        Point outputSize = ScaleUtils.Companion.scalePoint(ratio, new Point(2000, 2000));
        outputWidth = outputSize.x;
        outputHeight = outputSize.y;
        fl_collage.getLayoutParams().height = outputHeight;
        fl_collage.getLayoutParams().width = outputWidth;
        float scaleX = (float) scaledSize.x / outputSize.x;
        float scaleY = (float) scaledSize.y / outputSize.y;
        fl_collage.setScaleX(scaleX);
        fl_collage.setScaleY(scaleY);
        fl_collage.requestLayout();
    }

    /**
     * For each cell (one guideline), this rebuilds four lists of the frame ids attached to that
     * cell. Each frame's border field names the cell it is tied to, and its margin value picks the
     * list. The old lists are cleared before being replaced, so any other holder of them also sees
     * them empty.
     */
    private void clearTemplateBindings(CollageTemplate templ) {
        for (int i = 0; i < templ.getCells().size(); i++) {
            ArrayList<Integer> top = new ArrayList<>();
            ArrayList<Integer> left = new ArrayList<>();
            ArrayList<Integer> bottom = new ArrayList<>();
            ArrayList<Integer> right = new ArrayList<>();
            if (templ.getCells().get(i).getTop() != null) templ.getCells().get(i).getTop().clear();
            if (templ.getCells().get(i).getLeft() != null)
                templ.getCells().get(i).getLeft().clear();
            if (templ.getCells().get(i).getBottom() != null)
                templ.getCells().get(i).getBottom().clear();
            if (templ.getCells().get(i).getRight() != null)
                templ.getCells().get(i).getRight().clear();

            // The margin values are passed to ConstraintSet.connect as the anchor side in
            // addConstraintFrames. So 6 and 7 are ConstraintSet.START and END, and 3 and 4 are TOP
            // and BOTTOM.
            ArrayList<SpiralLayout> frames = templ.getElements();
            for (int j = 0; j < frames.size(); j++) {
                SpiralLayout.BorderSizes borders = frames.get(j).getBorder();
                SpiralLayout.Padding margins = frames.get(j).getMargin();
                // A frame whose start is tied to this cell goes into bottom when tied to the
                // cell's START side and into right when tied to its END side. A border value of 0
                // means that side is tied to nothing, so it never matches.
                if (borders.getTop() != 0 && templ.getCells().get(i).getId() == borders.getTop()) {
                    if (margins.getLeft() == 6) {
                        bottom.add(frames.get(j).getId());
                    } else if (margins.getLeft() == 7) {
                        right.add(frames.get(j).getId());
                    }
                }

                // The border's bottom field is the frame's END anchor. An END anchor on this
                // cell's END side goes into right, and one on its START side goes into bottom.
                if (borders.getBottom() != 0 && templ.getCells().get(i).getId() == borders.getBottom()) {
                    if (margins.getRight() == 7) {
                        right.add(frames.get(j).getId());
                    } else if (margins.getRight() == 6) {
                        bottom.add(frames.get(j).getId());
                    }
                }

                // The border's left field is the frame's TOP anchor. A TOP anchor on this cell's
                // BOTTOM side goes into left, and one on its TOP side goes into top.
                if (borders.getLeft() != 0 && templ.getCells().get(i).getId() == borders.getLeft()) {
                    if (margins.getBottom() == 4) {
                        left.add(frames.get(j).getId());
                    } else if (margins.getBottom() == 3) {
                        top.add(frames.get(j).getId());
                    }
                }

                // The border's right field is the frame's BOTTOM anchor. A BOTTOM anchor on this
                // cell's TOP side goes into top, and one on its BOTTOM side goes into left.
                if (borders.getRight() != 0 && templ.getCells().get(i).getId() == borders.getRight()) {
                    if (margins.getTop() == 3) {
                        top.add(frames.get(j).getId());
                    } else if (margins.getTop() == 4) {
                        left.add(frames.get(j).getId());
                    }
                }
            }

            templ.getCells().get(i).setRight(right);
            templ.getCells().get(i).setBottom(bottom);
            templ.getCells().get(i).setLeft(left);
            templ.getCells().get(i).setTop(top);
        }
    }

    /**
     * Picks a template family and aspect ratio from the spinner number, resizes the collage and
     * shows template number position. An unknown spinner value keeps ratio 1 and the current
     * family. The ratio is width over height, so 0.75 makes the collage three quarters as wide as
     * it is tall.
     */
    public void applyTemplate(int spinner, int position) {
        float ratio = 1;
        switch (spinner) {
            case 0:
                ratio = 1;
                templates = SquarePortraitTemplates.square;
                break;
            case 1:
                ratio = 0.56333F;
                templates = StoryPostTemplates.story;
                break;
            case 2:
                ratio = 1.3333F;
                templates = LandscapeTemplates.landscape;
                break;
            case 3:
                ratio = .75F;
                templates = SquarePortraitTemplates.portrait;
                break;
            case 4:
                ratio = 1.9047619F;
                templates = StoryPostTemplates.fbPost;
                break;
            case 5:
                ratio = 1.7751479F;
                templates = YoutubeTemplates.youtube;
                break;
        }
        // The resize comes before showTemplate because frame and handle positions are computed
        // from the new outputWidth and outputHeight.
        resizeCollage(ratio);
        // The index is stored even when it is out of range. In that case showTemplate is skipped
        // and the old views stay.
        selectedTemplateIndex = position;
        if (templates != null && templates.size() > selectedTemplateIndex) {
            showTemplate(selectedTemplateIndex);
        }

        // Resets the border seek bar range to 50. The current borderPaddingDp is kept as its
        // progress.
        setupBorderSeekBars(50);
        fl_dynamic.setVisibility(View.VISIBLE);
    }

    /**
     * Moves each cell's resize handle to the middle of the frame whose id is the cell's tagId,
     * hands the handle to that frame, then shows or hides the handle. A vertical cell centres the
     * handle on the frame's height, and a horizontal cell centres it on the frame's width.
     */
    public void setTemplateVisibility(int selectedTemplate, Boolean visible) {
        if (selectedTemplate != -1 && templates != null && templates.size() > selectedTemplate) {
            if (templates.get(selectedTemplate).getCells() != null && templates.get(selectedTemplate).getCells().size() != 0) {
                for (int i = 0; i < templates.get(selectedTemplate).getCells().size(); i++) {
                    ResizeHandle handle = templates.get(selectedTemplate).getCells().get(i).getResizeHandle();
                    int id = templates.get(selectedTemplate).getCells().get(i).getTagId();
                    if (rootView.findViewById(id) instanceof FrameContainer) {
                        FrameContainer borderSelector = (FrameContainer) rootView.findViewById(id);
                        switch (templates.get(selectedTemplate).getCells().get(i).getOrientation()) {
                            case VERTICAL:
                                if (borderSelector != null && handle != null) {
                                    // Example: a frame at y 400 with height 600 and a 60 px handle
                                    // puts the handle at 400 + 300 - 30 = 670. Integer division
                                    // rounds the halves down.
                                    handle.setY(borderSelector.getY() + (borderSelector.getHeight() / 2) - (handle.getHeight() / 2));
                                }
                                borderSelector.setResizeView_right(handle);
                                break;
                            case HORIZONTAL:
                                if (borderSelector != null && handle != null) {
                                    handle.setX(borderSelector.getX() + (borderSelector.getWidth() / 2) - (handle.getWidth() / 2));
                                }
                                borderSelector.setResizeView_bottom(handle);
                                break;
                        }
                        handle.invalidate();
                    }
                    // Visibility is set even when no FrameContainer with the tagId exists. In that
                    // case the handle keeps its old position.
                    if (visible) {
                        handle.setVisibility(View.VISIBLE);
                    } else {
                        handle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void openShare(Uri mediaUri) {
        ((BaseActivity) getActivity()).openSubActivity(ShareFragment.class.getName(), ShareFragment.newArguments(mediaUri, false));
    }

    /**
     * Builds a frame template. Each SpiralLayout is given in its own origin coordinate space and
     * is scaled to output pixels. Example: origin 1000 by 1000 and output 2000 by 1500 give scaleX
     * 2 and scaleY 1.5, so an inner width of 400 becomes 800 px.
     */
    public void addFrameViews(FrameLayout container, final ArrayList<SpiralLayout> frames) {
        // The corner seek bar only rounds the ContentFrames of constraint templates, so it is
        // hidden here.
        ll_corner.setVisibility(View.GONE);
        for (int i = 0; i < frames.size(); i++) {
            int id = (frames.get(i).getId());
            float scaleX = (float) outputWidth / frames.get(i).getOrigin().x;
            float scaleY = (float) outputHeight / frames.get(i).getOrigin().y;
            int layoutWidth = Math.round(frames.get(i).getInnerWidth() * scaleX);
            int layoutHeight = Math.round(frames.get(i).getInnerHeight() * scaleY);
            // cornerRadius is applied as the frame's X offset, and shadowRadius as its Y offset.
            float cornerRadius = frames.get(i).getGap() * scaleX;
            float shadowRadius = frames.get(i).getPadding() * scaleY;

            FrameContainer shadowLayout = new FrameContainer(getActivity());
            FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
            shadowLayout.setTag("frame");
            shadowLayout.setLayoutParams(shadowParams);
            shadowLayout.setId(id);
            shadowLayout.setX(cornerRadius);
            shadowLayout.setY(shadowRadius);
            shadowLayout.setBackgroundResource(R.color.transparent);
            // The spacing in dp comes from the frame's pixel size and borderPaddingDp, and is
            // converted to pixels for the current screen density. These locals hide the padding
            // fields.
            SpiralLayout.GridMargins margins = new SpiralLayout.GridMargins(layoutWidth, layoutHeight, borderPaddingDp);
            int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getLeft(), getResources().getDisplayMetrics());
            int paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getRight(), getResources().getDisplayMetrics());
            int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getTop(), getResources().getDisplayMetrics());
            int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getBottom(), getResources().getDisplayMetrics());
            shadowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            ArrayList<SpiralLayout.ViewElement> contentViews = frames.get(i).getElements();
            for (int j = 0; j < contentViews.size(); j++) {
                if (contentViews.get(j).getViewType() == SpiralLayout.ViewType.IMAGE_VIEW) {
                    AdvancedImageView imageView = new AdvancedImageView(getActivity());
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(frameParams);
                    imageView.setId(contentViews.get(j).getId());
                    imageView.setShape(contentViews.get(j).getOrder());
                    imageView.setBackgroundResource(R.color.transparent);
                    if (contentViews.get(j).getTag() != null && !contentViews.get(j).getTag().isEmpty()) {
                        // The cell outline is SVG-style path data in template units. Dividing the
                        // pixel size by the scale hands setCustomPath the size in those same
                        // units.
                        Path path = PathParser.createPathFromPathData(contentViews.get(j).getTag());
                        imageView.setCustomPath(path, layoutWidth / scaleX, layoutHeight / scaleY);
                    }
                    imageView.setBorderSize(50);
                    imageView.setBorderColor(getResources().getColor(R.color.colorAccent));

                    // The i-th frame gets the i-th photo. Frames past the photo count, or frames
                    // with a null layer or label, get the placeholder and no drag support.
                    if (selectedImages.size() != 0 && i < selectedImages.size() && selectedImages.get(i) != null && selectedImages.get(i).getLabel() != null) {
                        Glide.with(getActivity())
                                .load(selectedImages.get(i).getLabel())
                                .apply(glideOptions)
                                .into(imageView);
                        imageView.setTag(R.string.imageview_key, selectedImages.get(i));
                        setupDragListener(imageView);
                    } else {
                        resetImageView(imageView);
                    }

                    imageView.setOnClickListener(toolClickListener);
                    shadowLayout.addView(imageView);
                    borderViewIds.add(imageView.getId());
                    // The frame is added to the container only after its image element is found.
                    // frameViewIds lets the border seek bar pad it later.
                    container.addView(shadowLayout);
                    frameViewIds.add(shadowLayout.getId());
                }
            }
        }
    }

    /**
     * Adds one Guideline per cell. The guideline's id is the cell id, its tag is the cell's tagId,
     * and its position is the cell's margin as a fraction of the parent. The cell keeps the
     * Guideline, and showTemplate reads it to place the handle.
     */
    public void addGuidelines(ConstraintLayout constraintLayout, ConstraintSet constraintSet, ArrayList<CollageTemplate.TemplateCell> cells) {
        for (int i = 0; i < cells.size(); i++) {
            int guidelineId = cells.get(i).getId();
            Guideline guideline = new Guideline(getActivity());
            guideline.setId(guidelineId);
            guideline.setTag(cells.get(i).getTagId());
            constraintLayout.addView(guideline);
            // The percent and orientation go into the ConstraintSet, so they only take effect when
            // showTemplate calls applyTo.
            constraintSet.setGuidelinePercent(guidelineId, cells.get(i).getMargin());
            switch (cells.get(i).getOrientation()) {
                case VERTICAL:
                    constraintSet.create(guidelineId, ConstraintSet.VERTICAL);
                    break;
                case HORIZONTAL:
                    constraintSet.create(guidelineId, ConstraintSet.HORIZONTAL);
                    break;
            }
            cells.get(i).setGuideline(guideline);
        }
    }

    /**
     * Builds a constraint template. Each frame is a FrameContainer sized 0 by 0, which
     * ConstraintSet treats as match-constraint, so it spans between its four anchors. Inside it, a
     * ContentFrame (for corner rounding) holds an AdvancedImageView.
     */
    public void addConstraintFrames(ConstraintLayout constraintLayout, ConstraintSet constraintSet, final ArrayList<SpiralLayout> frames) {
        ll_corner.setVisibility(View.VISIBLE);
        for (int i = 0; i < frames.size(); i++) {
            ArrayList<SpiralLayout.ViewElement> contentViews = frames.get(i).getElements();
            int id = frames.get(i).getId();
            SpiralLayout.BorderSizes tmpBorder = frames.get(i).getBorder();
            SpiralLayout.Padding padding = frames.get(i).getMargin();
            FrameContainer shadowLayout = new FrameContainer(getActivity());
            ConstraintLayout.LayoutParams shadowParams = new ConstraintLayout.LayoutParams(0, 0);
            shadowLayout.setLayoutParams(shadowParams);
            shadowLayout.setId(id);
            // Uses the padding fields, which come from borderPaddingDp, so a new template keeps
            // the current spacing.
            shadowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            shadowLayout.setTag("constraint");

            for (int j = 0; j < contentViews.size(); j++) {
                if (contentViews.get(j).getViewType() == SpiralLayout.ViewType.IMAGE_VIEW) {
                    // The rounded content frame takes the image view id offset by 90
                    ContentFrame contentFrame = new ContentFrame(getContext());
                    contentFrame.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    contentFrame.setId(contentViews.get(j).getId() + 90);
                    AdvancedImageView imageView = new AdvancedImageView(getActivity());
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(frameParams);
                    imageView.setId(contentViews.get(j).getId());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBorderSize(50);
                    imageView.setBorderColor(getResources().getColor(R.color.colorAccent));
                    // The i-th frame gets the i-th photo, as in addFrameViews. Any other frame
                    // gets the placeholder.
                    if (selectedImages.size() != 0 && i < selectedImages.size() && selectedImages.get(i) != null && selectedImages.get(i).getLabel() != null) {
                        Glide.with(getActivity())
                                .load(selectedImages.get(i).getLabel())
                                .apply(glideOptions)
                                .into(imageView);
                        imageView.setTag(R.string.imageview_key, selectedImages.get(i));
                        setupDragListener(imageView);
                    } else {
                        resetImageView(imageView);
                    }

                    imageView.setOnClickListener(toolClickListener);
                    contentFrame.addView(imageView);
                    shadowLayout.addView(contentFrame);
                    constraintLayout.addView(shadowLayout);
                    constraintViewIds.add(contentViews.get(j).getId() + 90);
                    borderViewIds.add(imageView.getId());
                    frameViewIds.add(shadowLayout.getId());
                }
            }

            // A border value of 0 anchors that side to the parent, since ConstraintSet.PARENT_ID
            // is 0. Example: border top 20 with margin left 7 ties the frame's START to guideline
            // 20's END.
            constraintSet.connect(shadowLayout.getId(), ConstraintSet.START, (tmpBorder.getTop() == 0) ? 0 : tmpBorder.getTop(), padding.getLeft(), 0);
            constraintSet.connect(shadowLayout.getId(), ConstraintSet.TOP, (tmpBorder.getLeft() == 0) ? 0 : tmpBorder.getLeft(), padding.getBottom(), 0);
            constraintSet.connect(shadowLayout.getId(), ConstraintSet.BOTTOM, (tmpBorder.getRight() == 0) ? 0 : tmpBorder.getRight(), padding.getTop(), 0);
            constraintSet.connect(shadowLayout.getId(), ConstraintSet.END, (tmpBorder.getBottom() == 0) ? 0 : tmpBorder.getBottom(), padding.getRight(), 0);
            // A width and height of 0 mean match-constraint, so the frame fills the space between
            // its anchors.
            constraintSet.constrainWidth(shadowLayout.getId(), 0);
            constraintSet.constrainHeight(shadowLayout.getId(), 0);
        }
    }

    /**
     * Returns a cell to the empty state. Clearing the tag makes the next tap on the cell open the
     * picker, and removing the drag listeners stops it from taking part in photo swaps.
     */
    public void resetImageView(AdvancedImageView imageView) {
        imageView.reset();
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageDrawable(placeholderDrawable);
        imageView.setOnCustomLongClickListener(null);
        imageView.setOnDragListener(null);
        imageView.setTag(R.string.imageview_key, null);
    }

    /**
     * Removes a layer and renumbers the rest, so that index still equals list position. Example:
     * layers 0, 1 and 2 with 1 removed leave the old layer 2 as index 1. The cell tags in the
     * shown code hold these same objects, so they follow the renumbering.
     */
    public void removeImageLayer(ImageLayer imageLayer) {
        selectedImages.remove(imageLayer.getIndex());
        for (int i = 0; i < selectedImages.size(); i++) {
            selectedImages.get(i).setIndex(i);
        }
    }

    /**
     * Puts a new AdvancedImageView in place of imageView, loading the image of imageLayer. Shape,
     * custom path, radius, overlap and border settings are copied from the old view. A null layer,
     * or no FrameContainer found one or two levels up, leaves the view untouched.
     */
    public void replaceImageView(ImageLayer imageLayer, @NonNull AdvancedImageView imageView, boolean restartAnimations) {

        if (imageLayer != null) {
            ViewParent parent = null;
            FrameContainer frame = null;
            // In frame templates the image sits directly in a FrameContainer. In constraint
            // templates a ContentFrame sits between them, hence the second check.
            if (imageView.getParent() instanceof FrameContainer) {
                parent = imageView.getParent();
                frame = (FrameContainer) parent;
            } else if (imageView.getParent().getParent() instanceof FrameContainer) {
                parent = imageView.getParent().getParent();
                frame = (FrameContainer) parent;
            }

            if (frame != null) {
                imageView.getImageMatrix();
                AdvancedImageView advancedImageView = new AdvancedImageView(getActivity());
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                frameParams.gravity = Gravity.CENTER;
                advancedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                advancedImageView.setLayoutParams(frameParams);
                // Reusing the old id keeps the new view matching borderViewIds and selectedViewId.
                advancedImageView.setId(imageView.getId());
                advancedImageView.setShape(imageView.getShape());
                advancedImageView.setCustomPath(imageView.getCustomPathData().getPath(), imageView.getCustomPathData().getWidth(), imageView.getCustomPathData().getHeight());
                advancedImageView.setRadius(imageView.getRadius());
                advancedImageView.setOverlap(imageView.getOverlap());
                advancedImageView.setBorderEnabled(imageView.getBorderEnabled());
                advancedImageView.setOnClickListener(toolClickListener);
                advancedImageView.setBorderSize(imageView.getBorderSize());
                advancedImageView.setBorderColor(imageView.getBorderColor());
                advancedImageView.setTag(R.string.imageview_key, imageLayer);
                setupDragListener(advancedImageView);
                // Glide.with(this fragment) ties the load to the fragment's lifecycle.
                Glide.with(GridCollageFragment.this)
                        .load(imageLayer.getLabel())
                        .apply(glideOptions)
                        .into(advancedImageView);
                ViewGroup container = (ViewGroup) imageView.getParent();
                // The old view is removed before the new one is added, so only one child carries
                // the id.
                container.removeView(imageView);
                container.addView(advancedImageView);
                frame.invalidate();
            }
        }
    }

    /**
     * Runs for both selection and reselection, so tapping the current tab reopens its panel. Tags
     * that match no case do nothing.
     */
    public void onTabAction(TabLayout.Tab tab) {
        if (tab != null && tab.getTag() != null) {
            switch (tab.getTag().toString()) {
                case "Layout":
                    showSubTool(sub_tool_1);
                    break;
                case "Border":
                    showSubTool(sub_tool_2);
                    // Border spacing is limited to 0 to 30 dp from this tab, instead of the 50 set
                    // when a template is applied.
                    if (selectedTemplateIndex > -1) setupBorderSeekBars(30);
                    break;
                case "Background":
                    showOnlyCategory(cont_category4);
                    break;
                case "Text":
                    textEditMode = StickerParentFragment.TextEditMode.NEW_STICKER;
                    showTextEditor();
                    break;
                case "Sticker":
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).hideActionBar();
                    }
                    cont_stickers.setVisibility(View.VISIBLE);
                    break;
                case "Draw":
                    mFreeDrawView.enableDrawing();
                    showOnlyCategory(cont_category5);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setDoneVisible(false);
                    }
                    break;
                case "Add photo":
                    // Request code 28 is passed to the picker.
                    loading_indicator_view.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).openImagePicker("Grid Collage", 1, 28);
                    break;
                default:
                    break;
            }
        }
    }

    public void setTabColor(TabLayout.Tab tab, int color) {
        // Expects the view_tab_item custom view that addTab sets, with its ivTab icon and tvTab
        // title.
        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.ivTab);
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        title.setTextColor(color);
    }

    /**
     * Resets the panels first and then opens the panel for the touched sticker. Both opacity seek
     * bars start at the sticker's alpha.
     */
    public void onStickerSelected(Sticker sticker) {
        showMainCategory();
        returnToMainMenu();
        if (sticker != null) {
            sb_drawable_opacity.setProgress(sticker.getAlpha());
            sb_text_opacity.setProgress(sticker.getAlpha());
            if (sticker instanceof DrawableSticker) {
                drawableSticker = (DrawableSticker) sticker;
                cont_category2.setVisibility(View.VISIBLE);
                cont_category1.setVisibility(View.INVISIBLE);
                // Drawable stickers labelled "sticker" only get the opacity tool. Other drawable
                // stickers carry a file path as their label, from addPhotoSticker or
                // replaceDrawableSticker, and get the photo tools.
                if (sticker.getLabel().equals("sticker")) {
                    showTextOnlyTools();
                } else {
                    showStickerTools();
                }
            } else if (sticker instanceof TextSticker) {
                // A text sticker opens the text tools panel and hides the done button until
                // editing ends.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setDoneVisible(false);
                }
                cont_category3.setVisibility(View.VISIBLE);
                cont_category1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Selected tabs are tinted with the accent color and unselected tabs with white.
     */
    public void setTabActive(Boolean isSelected, TabLayout.Tab tab) {
        FragmentActivity activity;
        int color;
        if (isSelected) {
            activity = getActivity();
            color = accentColor;
        } else {
            activity = getActivity();
            color = whiteColor;
        }
        setTabColor(tab, ContextCompat.getColor(activity, color));
    }

    /**
     * Opens the adjust screen for the file at path, with a new temp file path for its output.
     * requestCode lets the result be told apart: 26 is used for cells and 31 for photo stickers.
     */
    public void openAdjustFragment(String path, int requestCode) {
        File file = FileUtil.Companion.getTempFile(getActivity(), true);
        ((MainActivity) getActivity()).openSubActivityForResult(AdjustFrag.class.getName(),
                AdjustFrag.Companion.newArguments(Uri.fromFile(new File(path)), file.getAbsolutePath()), requestCode);
    }

    /**
     * Builds a tab with the custom icon and title view, white by default, with the ivFlag badge
     * hidden. If the custom view is null, the tab is never added.
     */
    public void addTab(String title, String tag, int iconRes) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.view_tab_item);
        View view = tab.getCustomView();
        if (view != null) {
            ImageView icon = (ImageView) view.findViewById(R.id.ivTab);
            ((ImageView) view.findViewById(R.id.ivFlag)).setVisibility(View.GONE);
            TextView titleView = (TextView) view.findViewById(R.id.tvTab);
            int color = ContextCompat.getColor(getActivity(), whiteColor);
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            icon.setImageResource(iconRes);
            titleView.setText(title);
            titleView.setTextColor(color);
            tab.setTag(tag);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Only the tapped alignment button keeps the accent tint.
     */
    private void highlightAlignment(View alignView) {
        btn_right_align.setColorFilter(null);
        btn_centre_align.setColorFilter(null);
        btn_left_align.setColorFilter(null);
        ((ImageButton)alignView).setColorFilter(getResources().getColor(R.color.colorAccent));
    }

    /**
     * true highlights the solid color choice and false the texture choice. The other choice goes
     * back to the primary text color.
     */
    public void highlightBgTab(boolean solid) {
        if (solid) {
            iv_bg_color.setColorFilter(getResources().getColor(R.color.colorAccent));
            tv_bg_color.setTextColor(getResources().getColor(R.color.colorAccent));
            iv_bg_texture.setColorFilter(null);
            tv_bg_texture.setTextColor(getResources().getColor(R.color.textPrimary));
        } else {
            iv_bg_color.setColorFilter(null);
            tv_bg_color.setTextColor(getResources().getColor(R.color.textPrimary));
            iv_bg_texture.setColorFilter(getResources().getColor(R.color.colorAccent));
            tv_bg_texture.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void resetAlignmentCenter(){
        // Center alignment is applied through the shared ALIGNMENT mode. The empty string is
        // passed because the text itself is not changed.
        textAlignment = Layout.Alignment.ALIGN_CENTER;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    /**
     * Borders and handles are hidden before rendering so they do not appear in the output. The
     * current sticker is remembered so that onResume can reselect it after the share screen.
     */
    public void saveCollage(){
        sticker = stickerView.getCurrentSticker();
        clearBorders();
        fl_collage.invalidate();
        // renderCollage runs on the main thread because it draws views. Only the file write is
        // handed to SaveBitmapTask.
        new SaveBitmapTask().execute(renderCollage());
    }

    /**
     * Closes the cell tools and returns to the main panel. In edit mode the single view stays
     * selected. Otherwise the selection is cleared, the resize handles are hidden and every cell
     * border is switched off.
     */
    public void returnToMainMenu(){
        if (isEditMode) {
            selectedViewId = dynamicViewId;
        } else {
            selectedViewId = 0;
            setTemplateVisibility(selectedTemplateIndex, false);
            if (borderViewIds != null && borderViewIds.size() != 0) {
                for (int i = 0; i < borderViewIds.size(); i++) {
                    AdvancedImageView imageView = null;
                    // An id may belong to the image view itself or to a FrameLayout whose first
                    // child is the image view. Both forms are handled, and anything else is
                    // skipped.
                    if (rootView.findViewById(borderViewIds.get(i)) instanceof AdvancedImageView) {
                        imageView = (AdvancedImageView) rootView.findViewById(borderViewIds.get(i));
                    } else if (rootView.findViewById(borderViewIds.get(i)) instanceof FrameLayout) {
                        FrameLayout frame = (FrameLayout) rootView.findViewById(borderViewIds.get(i));
                        if (frame.getChildAt(0) instanceof AdvancedImageView) {
                            imageView = (AdvancedImageView) frame.getChildAt(0);
                        }
                    }

                    if (imageView != null) {
                        imageView.setBorderEnabled(false);
                        imageView.invalidate();
                    }
                }
            }
        }

        cont_category1.setVisibility(View.VISIBLE);
        cont_category2.setVisibility(View.INVISIBLE);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDoneVisible(true);
        }
    }

    /**
     * Prepares the collage for rendering. Selection borders and handles are removed, and empty
     * cells are blanked with setImageResource(0), so that no placeholder icon ends up in the saved
     * image. isSelectionPending tells restoreBorders to undo this. Edit mode only resets the
     * selection.
     */
    public void clearBorders() {
        if (isEditMode) {
            selectedViewId = dynamicViewId;
        } else {
            selectedViewId = 0;
            isSelectionPending = true;
            setTemplateVisibility(selectedTemplateIndex, false);
            if (borderViewIds != null && borderViewIds.size() != 0) {
                for (int i = 0; i < borderViewIds.size(); i++) {
                    if (rootView.findViewById(borderViewIds.get(i)) instanceof AdvancedImageView) {
                        AdvancedImageView imageView = (AdvancedImageView) rootView.findViewById(borderViewIds.get(i));
                        imageView.setBorderEnabled(false);
                        if (imageView.getTag(R.string.imageview_key) == null)
                            imageView.setImageResource(0);
                        imageView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Undoes clearBorders after a save. Empty cells get the no_image resource again and the main
     * menu returns. The flag is cleared so later resumes do nothing.
     */
    public void restoreBorders() {
        if (isSelectionPending) {
            setTemplateVisibility(selectedTemplateIndex, false);
            if (borderViewIds != null && borderViewIds.size() != 0) {
                for (int i = 0; i < borderViewIds.size(); i++) {
                    if (rootView.findViewById(borderViewIds.get(i)) instanceof AdvancedImageView) {
                        AdvancedImageView imageView = (AdvancedImageView) rootView.findViewById(borderViewIds.get(i));
                        if (imageView.getTag(R.string.imageview_key) == null)
                            imageView.setImageResource(R.drawable.no_image);
                    }
                }
            }
            if (cont_category1 != null) cont_category1.setVisibility(View.VISIBLE);
            if (cont_category2 != null) cont_category2.setVisibility(View.INVISIBLE);
            isSelectionPending = false;
        }
    }

    /**
     * Flattens the collage onto the background bitmap, so the output takes clg_bg's size. Layers
     * are drawn bottom to top: background, then cells, then stickers, then the freehand drawing.
     */
    public Bitmap renderCollage() {
        Bitmap b = loadBitmapFromView(clg_bg);
        Canvas canvas = new Canvas(b);

        // A template's root is a ViewGroup, and each FrameContainer in it is drawn at its own x
        // and y. ResizeHandles are not FrameContainers, so they never reach the image. In edit
        // mode the root is the single ImageView, drawn at the origin.
        View child = fl_dynamic.getChildAt(0);
        if (child instanceof ViewGroup) {
            ViewGroup dynamicFrame = (ViewGroup) fl_dynamic.getChildAt(0);
            for (int i = 0; i < dynamicFrame.getChildCount(); i++) {
                if (dynamicFrame.getChildAt(i) instanceof FrameContainer) {
                    FrameContainer frameLayout = (FrameContainer) dynamicFrame.getChildAt(i);
                    canvas.drawBitmap(loadBitmapFromView(frameLayout), frameLayout.getX(), frameLayout.getY(), null);
                }
            }
        } else if (child instanceof ImageView) {
            canvas.drawBitmap(loadBitmapFromView(fl_dynamic.getChildAt(0)), 0, 0, null);
        }

        canvas.drawBitmap(stickerView.createBitmap(), 0, 0, null);
        canvas.drawBitmap(loadBitmapFromView(mFreeDrawView), 0, 0, null);
        return b;
    }

    public void setupStickerListener() {
        // Of the sticker callbacks, touched-outside and deleted return to the main menu, and clicked
        // and touched-down open that sticker's tools. The rest are ignored.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedOutside() {
                showMainCategory();
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                onStickerSelected(sticker);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                showMainCategory();
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                onStickerSelected(sticker);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
    }

    /**
     * Shows only the main panel and closes the text editor. The text field is emptied so a later
     * text entry starts blank.
     */
    public void showMainCategory() {
        cont_category2.setVisibility(View.INVISIBLE);
        cont_category1.setVisibility(View.VISIBLE);
        cont_category3.setVisibility(View.INVISIBLE);
        cont_category4.setVisibility(View.INVISIBLE);
        cont_category5.setVisibility(View.INVISIBLE);
        stickerView.setConstrained(false);
        cont_text.setVisibility(View.GONE);
        stickerView.setConstrained(true);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDoneVisible(true);
        }
        textSelected.setText("");
    }

    /**
     * Tools for a selected collage cell. Crop and opacity are hidden because they act on the
     * current sticker.
     */
    public void resetToolVisibility() {
        sub_tool_opacity.setVisibility(View.INVISIBLE);
        cv_adjust.setVisibility(View.VISIBLE);
        cv_crop.setVisibility(View.GONE);
        cv_filters.setVisibility(View.VISIBLE);
        cv_opacity.setVisibility(View.GONE);
        cv_v_flip.setVisibility(View.VISIBLE);
        cv_h_flip.setVisibility(View.VISIBLE);
        cv_rotate.setVisibility(View.VISIBLE);
        cv_delete.setVisibility(View.VISIBLE);
    }

    /**
     * Tools for a photo sticker. Flips, rotate and delete are hidden because those act on the
     * selected cell.
     */
    public void showStickerTools() {
        sub_tool_opacity.setVisibility(View.INVISIBLE);
        cv_adjust.setVisibility(View.VISIBLE);
        cv_crop.setVisibility(View.VISIBLE);
        cv_filters.setVisibility(View.VISIBLE);
        cv_opacity.setVisibility(View.VISIBLE);
        cv_v_flip.setVisibility(View.GONE);
        cv_h_flip.setVisibility(View.GONE);
        cv_rotate.setVisibility(View.GONE);
        cv_delete.setVisibility(View.GONE);
    }

    /**
     * Tools for a plain sticker labelled "sticker": opacity only.
     */
    public void showTextOnlyTools() {
        cv_adjust.setVisibility(View.GONE);
        cv_v_flip.setVisibility(View.GONE);
        cv_h_flip.setVisibility(View.GONE);
        cv_rotate.setVisibility(View.GONE);
        cv_delete.setVisibility(View.GONE);
        cv_crop.setVisibility(View.GONE);
        cv_filters.setVisibility(View.GONE);
        cv_opacity.setVisibility(View.VISIBLE);
    }

    /**
     * When only the main panel is open, back becomes a two-press exit. The first press shows the
     * toast and sets backPressedOnce, and a second press within 2000 ms pops the back stack. When
     * any other panel is open, back closes everything and returns to the main menu.
     */
    public void handleBack() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showActionBar();
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDoneVisible(true);
        }
        stickerView.setCurrentSticker(null);
        textSelected.setText("");

        if (cont_category1.getVisibility() == View.VISIBLE && cont_category2.getVisibility() != View.VISIBLE && cont_category3.getVisibility() != View.VISIBLE && cont_category5.getVisibility() != View.VISIBLE && cont_text.getVisibility() != View.VISIBLE && cont_stickers.getVisibility() != View.VISIBLE) {
            if (backToast == null)
                backToast = Toast.makeText(getActivity(), R.string.pressBackAgainToLeaveThisPage, Toast.LENGTH_SHORT);
            backToast.show();
            if (backPressedOnce) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                backPressedOnce = true;
            }
            // A reset is posted on every press, so the flag clears 2 seconds after the latest
            // press.
            backHandler.postDelayed(resetBackPressed, 2000);
        } else {
            returnToMainMenu();
            mFreeDrawView.disableDrawing();
            cont_category1.setVisibility(View.VISIBLE);
            cont_category2.setVisibility(View.INVISIBLE);
            cont_category5.setVisibility(View.INVISIBLE);
            cont_text.setVisibility(View.INVISIBLE);
            cont_stickers.setVisibility(View.INVISIBLE);
            showOnlyCategory(cont_category1);
        }
    }

    private Runnable resetBackPressed = new Runnable() {
        @Override
        public void run() {
            backPressedOnce = false;
        }
    };

    private StartPointSeekBar.OnSeekBarChangeListener brushSizeListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(StartPointSeekBar startPointSeekBar, float v) {
            // The float progress is truncated, so 12.8 becomes a brush size of 12.
            mFreeDrawView.setBrushSize((int) v);
        }

        @Override
        public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float v) {

        }
    };

    public void setupBrushSize(){
        sb_brush_size.setOnSeekBarChangeListener(brushSizeListener);
        sb_brush_size.setThumbColor(getResources().getColor(R.color.colorAccent));
        // Brush size ranges from 5 to 150 and starts at the thinnest value, 5.
        sb_brush_size.setRange(5, 150, 0);
        sb_brush_size.setProgress(5);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPosition = getArguments().getInt("pos");
        ArrayList<String> selectedImages = getArguments().getStringArrayList("SELECTED_IMAGES");

        if (selectedImages != null && selectedImages.size() > 0) {
            for (int i = 0; i < selectedImages.size(); i++) {
                ImageLayer imageLayer = new ImageLayer(i, selectedImages.get(i));
                this.selectedImages.add(imageLayer);
            }
        }
        isEditMode = false;
        keyboardHelper2 = AppUtilityMethods.Companion.getInstance();
        // Both Handlers are made here on the main thread, so their posted runnables run on it.
        backHandler = new Handler();
        // Every Glide load in the fragment uses these options: at most 1000 by 1000 pixels, with a
        // color placeholder while loading.
        glideOptions = new RequestOptions().override(1000, 1000).placeholder(R.color.tumblr_red);
        animUtils = AnimUtils.Companion.getInstance();
        delayHandler = new Handler();
        imageLoader = ImageUtility.Companion.getInstance();
        collageOptions = AppSettings.getInstance();
    }

    /**
     * Makes a filled cell draggable. A long press starts a drag with the cell view as local state,
     * and ImageDragListener receives the drops. The last setScaleType call wins, so the view ends
     * in CENTER_CROP.
     */
    public void setupDragListener(AdvancedImageView imageView) {
        imageView.initialize();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnCustomLongClickListener(new AdvancedImageView.OnCustomLongClickListener() {
            @Override
            public void onCustomLongClick(View v) {
                // The drag needs a ClipData, but an empty one is used. The view itself travels as
                // the drag's local state.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                v.startDrag(data, myShadow, v, 0);
            }
        });
        imageView.setOnDragListener(new ImageDragListener(getActivity(),glideOptions, ImageDragListener.DragDataType.IMAGE_DATA, 0.5F, 255));
    }

    public void setupBgColorList() {
        rv_bg_color.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        // Choosing a solid color clears any texture or photo bitmap from clg_bg and sets the color
        // as its background.
        ColorsListAdapter2 colorsListAdapter = new ColorsListAdapter2(getActivity(), ColorsListAdapter2.SwatchStyle.RECT, getResources().getIntArray(R.array.color_list), -1, new ColorSelectedListener() {
            @Override
            public void onSelected(Object colorObject) {
                int color = (Integer) colorObject;
                clg_bg.setImageBitmap(null);
                clg_bg.setBackgroundColor(color);
            }
        });

        rv_bg_color.setAdapter(colorsListAdapter);
    }

    private void setupDrawColors() {
        // Drawing stays off until the Draw tab or tool turns it on, so touches reach the cells and
        // stickers.
        mFreeDrawView.disableDrawing();
        setupAlphaSeekBar();
        setupBrushSize();
        rv_draw_color.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        ColorsListAdapter2 colorsListAdapter = new ColorsListAdapter2(getActivity(), ColorsListAdapter2.SwatchStyle.RECT, getResources().getIntArray(R.array.color_list), -1, new ColorSelectedListener() {
            @Override
            public void onSelected(Object colorObject) {
                int color = (Integer) colorObject;
                mFreeDrawView.setPaintColor(color);
            }
        });

        rv_draw_color.setAdapter(colorsListAdapter);
    }

    private void setupBgColors() {
        ll_bg.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created once and reused when the view is rebuilt.
        if (bgAdapter == null) {
            bgAdapter = new BackgroundAdapter(getActivity(), EditorItem.Companion.getInstance().getBgs());
        }
        ll_bg.setAdapter(bgAdapter);

        ll_bg.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), ll_bg, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                selectedBgIndex = position;
                Drawable drawable = getResources().getDrawable(EditorItem.Companion.getInstance().getBgs()[selectedBgIndex]);
                // Textures are scaled to 300 px less than the output on each axis. For example, a
                // 2000 by 1500 output gives 1700 by 1200.
                drawable = ScaleUtils.Companion.scaleDrawable(drawable, new Point(outputWidth - 300, outputHeight - 300));
                Glide.with(getActivity())
                        .load(drawable)
                        .apply(glideOptions)
                        .into(clg_bg);
                bgAdapter.setSelectedPosition(selectedBgIndex);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        }));
    }

    /**
     * Adds the size preset pager, with one CollageOptionItemFragment page per entry in
     * collageOptions.presets and a styled SmartTabLayout strip bound to it.
     */
    private void setupPresetTabs(final View rootView) {
        TabLayoutStyle tabStyle = defaultTabStyle();

        final ViewGroup container = rootView.findViewById(R.id.main_tab);
        View tabStrip = LayoutInflater.from(
                getActivity()).inflate(tabStyle.layoutResId, container, false);
        container.addView(tabStrip);

        viewPager = rootView.findViewById(R.id.main_viewpager);
        SmartTabLayout viewPagerTab = rootView.findViewById(R.id.viewpager_tab);
        tabStyle.setup(viewPagerTab);

        FragmentPagerItems items = new FragmentPagerItems(getActivity());
        for (SizePreset size_preset : collageOptions.presets) {
            items.add(FragmentPagerItem.of(size_preset.getTitle(), CollageOptionItemFragment.class));
        }

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
        viewPager.setAdapter(pagerAdapter);
        // Every page is kept, so that a tab tap finds its page to preselect in.
        viewPager.setOffscreenPageLimit(items.size());

        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(final int positionClicked) {
                // getPage returns null for a page not yet created. The tapped position is used as
                // the family number for findTemplateIndex, so the presets must be in the same
                // order as its switch.
                if(pagerAdapter.getPage(positionClicked) != null && pagerAdapter.getPage(positionClicked) instanceof CollageOptionItemFragment) {
                    CollageOptionItemFragment fragment = (CollageOptionItemFragment) pagerAdapter.getPage(positionClicked);
                    fragment.setSelectedTemplate(findTemplateIndex(positionClicked));
                }
            }
        });
    }

    private TabLayoutStyle defaultTabStyle() {
        return TabLayoutStyle.valueOf("BASIC");
    }

    public Bitmap loadBitmapFromView(View view) {
        // Renders the view into a bitmap through ImageUtility. renderCollage uses this for each
        // layer.
        return ImageUtility.Companion.getInstance().loadBitmapFromView(view);
    }

    /**
     * Focuses the text field before showing the keyboard so the keyboard types into it, then shows
     * the text editor over the hidden action bar.
     */
    public void showTextEditor() {
        textSelected.requestFocus();
        keyboardHelper2.showKeyboard(getActivity(), textSelected);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideActionBar();
        }
        cont_text.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first template in the chosen family with exactly as many elements as there are
     * photos, or 0 if none does. The shape numbers map to families in the order of the spinner in
     * applyTemplate and of the pager.
     */
    private int findTemplateIndex(int shape) {
        ArrayList<CollageTemplate> templateList = null;
        int index = 0;
        switch (shape) {
            case 0:
                templateList = SquarePortraitTemplates.square;
                break;
            case 1:
                templateList = StoryPostTemplates.story;
                break;
            case 2:
                templateList = LandscapeTemplates.landscape;
                break;
            case 3:
                templateList = SquarePortraitTemplates.portrait;
                break;
            case 4:
                templateList = StoryPostTemplates.fbPost;
                break;
            case 5:
                templateList = YoutubeTemplates.youtube;
                break;
        }

        // Example: with 4 photos and element counts 2, 3, 4, 4, the loop returns index 2. An
        // unknown shape, or no match, returns 0.
        if (templateList != null) {
            for (int i = 0; i < templateList.size(); i++) {
                if (templateList.get(i).getElements().size() == selectedImages.size()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public void replaceDrawableSticker(@NonNull String packagePath) {
        // The label is the sticker's file path, which the adjust and filter tools open again
        // later.
        Drawable drawable = createStickerDrawable(packagePath);
        DrawableSticker sticker = new DrawableSticker(drawable);
        sticker.setLabel(packagePath);
        // The previously selected drawable sticker is passed to stickerView.remove before the new one
        // is added, then the new one becomes current.
        stickerView.remove(drawableSticker);
        stickerView.addSticker(sticker, 1);
        this.drawableSticker = sticker;

        showOnlyCategory(cont_category2);
        showStickerTools();
    }


    /**
     * Adds a photo sticker without replacing anything. Its label holds the path, so it gets the
     * photo tools when touched.
     */
    public void addPhotoSticker(String packagePath) {
        Drawable drawable = createStickerDrawable(packagePath);
        DrawableSticker sticker = new DrawableSticker(drawable);
        sticker.setLabel(packagePath);
        stickerView.addSticker(sticker);
    }

    public Drawable createStickerDrawable(String path) {
        // Decodes the file with EXIF rotation applied, bounded by 2000 by 2000, then gives the
        // drawable a mutable copy and recycles the decoded bitmap. The decode must not return
        // null, since the copy is made without a check.
        Bitmap bitmap = ImageUtility.Companion.getInstance().checkExifAndManageRotation(getActivity(), Uri.fromFile(new File(path)), 2000, 2000);
        Drawable d = new BitmapDrawable(getResources(), bitmap.copy(bitmap.getConfig(), true));
        bitmap.recycle();
        return d;
    }

    @Override
    public void setAlignmentLeft(){
        // ALIGN_NORMAL is left alignment for left-to-right text.
        textAlignment = Layout.Alignment.ALIGN_NORMAL;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    @Override
    public void setAlignmentRight() {
        // ALIGN_OPPOSITE is right alignment for left-to-right text.
        textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        applyTextChange("", TextEditMode.ALIGNMENT);
    }

    /**
     * Hides the four sub-tool panels and then shows view, so at most one of them is visible when
     * view is one of them.
     */
    public void showSubTool(View view) {
        sub_tool_1.setVisibility(View.INVISIBLE);
        sub_tool_2.setVisibility(View.INVISIBLE);
        sub_tool_3.setVisibility(View.INVISIBLE);
        sub_tool_4.setVisibility(View.INVISIBLE);

        view.setVisibility(View.VISIBLE);
    }

    public void showOnlyCategory(View view) {
        cont_category1.setVisibility(View.INVISIBLE);
        cont_category2.setVisibility(View.INVISIBLE);
        cont_category3.setVisibility(View.INVISIBLE);
        cont_category4.setVisibility(View.INVISIBLE);
        cont_category5.setVisibility(View.INVISIBLE);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the text panel with only the chosen text tool showing.
     */
    public void showTextTool(View view) {
        showOnlyCategory(cont_category3);
        text_tool_font.setVisibility(View.INVISIBLE);
        text_tool_text_config.setVisibility(View.INVISIBLE);
        text_tool_alignment.setVisibility(View.INVISIBLE);
        text_tool_color.setVisibility(View.INVISIBLE);
        text_tool_textures.setVisibility(View.INVISIBLE);
        text_tool_shadow_color.setVisibility(View.INVISIBLE);
        text_tool_opacity.setVisibility(View.INVISIBLE);

        view.setVisibility(View.VISIBLE);
    }

    private StartPointSeekBar.OnSeekBarChangeListener brushAlphaListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(StartPointSeekBar startPointSeekBar, float v) {
            // The float progress is truncated to an int alpha.
            mFreeDrawView.setBrushAlpha((int) v);
        }

        @Override
        public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float v) {

        }
    };

    public void setupAlphaSeekBar(){
        sb_brush_alpha.setOnSeekBarChangeListener(brushAlphaListener);
        sb_brush_alpha.setThumbColor(getResources().getColor(R.color.colorAccent));
        // Alpha ranges from 40 to 255, so a stroke is never fully transparent. It starts fully
        // opaque at 255.
        sb_brush_alpha.setRange(40, 255, 0);
        sb_brush_alpha.setProgress(255);
    }

    /**
     * Clears the highlight of all text tools, then highlights the one tapped. The loop runs i up
     * to 6, and index 6 falls to default, the text config tool.
     */
    public void highlightToolColors(View tool) {
        RelativeLayout parent = null;
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    parent = cv_font;
                    break;
                case 1:
                    parent = cv_text_opacity;
                    break;
                case 2:
                    parent = cv_aligment;
                    break;
                case 3:
                    parent = cv_text_color;
                    break;
                case 4:
                    parent = cv_texture;
                    break;
                case 5:
                    parent = cv_shadow_color;
                    break;
                default:
                    parent = (RelativeLayout) rootView.findViewById(R.id.cv_text_config);
                    break;
            }

            // Image children lose their tint and text children go back to the primary text color.
            for (int j = 0; j < parent.getChildCount(); j++) {
                if (parent.getChildAt(j) instanceof ImageView) {
                    ((ImageView) parent.getChildAt(j)).setColorFilter(null);
                } else if (parent.getChildAt(j) instanceof TextView) {
                    ((TextView) parent.getChildAt(j)).setTextColor(getResources().getColor(R.color.textPrimary));
                }
            }
        }

        // A tool that is not a RelativeLayout leaves every text tool unhighlighted.
        if (tool instanceof RelativeLayout) {
            RelativeLayout view = (RelativeLayout) tool;
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof ImageView) {
                    ((ImageView) view.getChildAt(i)).setColorFilter(getResources().getColor(R.color.colorAccent));
                } else if (view.getChildAt(i) instanceof TextView) {
                    ((TextView) view.getChildAt(i)).setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }
    }

    public void prepareFitFile(String path, int requestCode) {
        FileUtil.Companion.getTempFile(getActivity(), true);
    }

    public void prepareBlurFile(String path, int requestCode) {
        FileUtil.Companion.getTempFile(getActivity(), true);
    }

    public void prepareLightFile(String path, int requestCode) {
        FileUtil.Companion.getTempFile(getActivity(), true);
    }

    public void prepareBodyFile(String path, int requestCode) {
        FileUtil.Companion.getTempFile(getActivity(), true);
    }

    public void prepareBlendFile(String path, int requestCode) {
        FileUtil.Companion.getTempFile(getActivity(), true);
    }

    /**
     * Swaps the image of the current drawable sticker in place, keeping its position and size, and
     * stores the new path as its label. Nothing happens if no drawable sticker is current.
     */
    public void updateStickerImage(String path) {
        if (drawableSticker != null) {
            drawableSticker.setDrawable(createStickerDrawable(path));
            drawableSticker.setLabel(path);
            stickerView.replace(drawableSticker);
            stickerView.invalidate();
        }
    }

    @OnClick({R.id.c2_sub_tools, R.id.cont_category1, R.id.cont_category3, R.id.iv_text_cancel, R.id.iv_text_done,
            R.id.cv_sticker, R.id.cv_draw, R.id.cv_text, R.id.ib_sticker_close, R.id.iv_bg_back, R.id.cv_add,
            R.id.cv_edit_crop, R.id.cv_crop, R.id.btn_right_align, R.id.btn_left_align, R.id.btn_centre_align,
            R.id.cv_lightFX, R.id.cont_collage, R.id.cv_bg_image, R.id.cv_bg_color, R.id.cv_bg_texture,
            R.id.cv_blend, R.id.cv_body, R.id.cv_fit, R.id.cv_blur, R.id.cv_edit_text, R.id.ib_hide_text_tool,
            R.id.cv_opacity, R.id.iv_draw_undo, R.id.iv_draw_redo, R.id.cv_draw_alpha, R.id.cv_brush_size,
            R.id.cv_draw_color, R.id.cv_brush, R.id.cv_eraser, R.id.iv_draw_back, R.id.cv_draw_clear, R.id.cv_font,
            R.id.cv_text_config, R.id.cv_aligment, R.id.cv_text_color, R.id.cv_shadow_color, R.id.cv_text_opacity,
            R.id.cv_texture, R.id.cv_adjust, R.id.cv_edit_adjust, R.id.cv_edit_filter, R.id.cv_layout,
            R.id.cv_background, R.id.cv_border, R.id.cont_category2, R.id.cv_filters, R.id.cv_v_flip, R.id.cv_h_flip,
            R.id.cv_rotate, R.id.cv_delete})
    void onClick(View v) {
        // Every id listed in the annotation comes through here. ButterKnife binds the annotation
        // on the view in onCreateView.
        handleToolClick(v);
    }

    private void handleToolClick(View v) {
        // Dispatches on the clicked view id. The cell tools read selectedViewId, and the sticker
        // tools read stickerView's current sticker.
        switch (v.getId()) {
            case R.id.btn_centre_align:
                highlightAlignment(v);
                resetAlignmentCenter();
                break;
            case R.id.btn_left_align:
                highlightAlignment(v);
                setAlignmentLeft();
                break;
            case R.id.btn_right_align:
                highlightAlignment(v);
                setAlignmentRight();
                break;
            case R.id.c2_sub_tools:
                returnToMainMenu();
                break;
            case R.id.cv_aligment:
                showTextTool(text_tool_alignment);
                highlightToolColors(v);
                break;
            case R.id.cv_text_opacity:
                showTextTool(text_tool_opacity);
                highlightToolColors(v);
                break;
            case R.id.cv_texture:
                showTextTool(text_tool_textures);
                highlightToolColors(v);
                break;
            case R.id.cv_text_color:
                showTextTool(text_tool_color);
                highlightToolColors(v);
                break;
            case R.id.cv_shadow_color:
                showTextTool(text_tool_shadow_color);
                highlightToolColors(v);
                break;
            case R.id.cv_font:
                showTextTool(text_tool_font);
                highlightToolColors(v);
                break;
            case R.id.cv_text_config:
                showTextTool(text_tool_text_config);
                highlightToolColors(v);
                break;
            case R.id.iv_draw_back:
            case R.id.ib_hide_text_tool:
                handleBack();
                break;
            case R.id.cv_brush:
                // Brush and eraser each hide their own button and show the other, so only the mode
                // not in use is offered.
                mFreeDrawView.setBrushMode(true);
                ll_brushSize.setVisibility(View.INVISIBLE);
                ll_brushAlpha.setVisibility(View.INVISIBLE);
                rv_draw_color.setVisibility(View.INVISIBLE);
                cv_brush.setVisibility(View.INVISIBLE);
                cv_eraser.setVisibility(View.VISIBLE);
                break;
            // Picking a background photo clears both highlights, hides the texture list and passes
            // request code 27 to the picker.
            case R.id.cv_bg_image:
                iv_bg_color.setColorFilter(null);
                tv_bg_color.setTextColor(getResources().getColor(R.color.textPrimary));
                iv_bg_texture.setColorFilter(null);
                tv_bg_texture.setTextColor(getResources().getColor(R.color.textPrimary));
                loading_indicator_view.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.INVISIBLE);
                ((MainActivity) getActivity()).openImagePicker("Grid Collage", 1, 27);
                break;
            case R.id.iv_bg_back:
                showOnlyCategory(cont_category1);
                break;
            case R.id.cv_background:
                showOnlyCategory(cont_category4);
                break;
            case R.id.iv_draw_undo:
                mFreeDrawView.undo();
                break;
            case R.id.iv_draw_redo:
                mFreeDrawView.redo();
                break;
            // Clearing the drawing also closes the size, alpha and color pickers.
            case R.id.cv_draw_clear:
                mFreeDrawView.clearDrawing();
                ll_brushSize.setVisibility(View.INVISIBLE);
                ll_brushAlpha.setVisibility(View.INVISIBLE);
                rv_draw_color.setVisibility(View.INVISIBLE);
                break;
            case R.id.cv_draw_color:
                ll_brushSize.setVisibility(View.INVISIBLE);
                ll_brushAlpha.setVisibility(View.INVISIBLE);
                rv_draw_color.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_eraser:
                mFreeDrawView.setBrushMode(false);
                ll_brushSize.setVisibility(View.INVISIBLE);
                ll_brushAlpha.setVisibility(View.INVISIBLE);
                rv_draw_color.setVisibility(View.INVISIBLE);
                cv_brush.setVisibility(View.VISIBLE);
                cv_eraser.setVisibility(View.INVISIBLE);
                break;
            case R.id.cv_draw_alpha:
                ll_brushAlpha.setVisibility(View.VISIBLE);
                ll_brushSize.setVisibility(View.INVISIBLE);
                rv_draw_color.setVisibility(View.INVISIBLE);
                break;
            case R.id.cv_brush_size:
                ll_brushAlpha.setVisibility(View.INVISIBLE);
                ll_brushSize.setVisibility(View.VISIBLE);
                rv_draw_color.setVisibility(View.INVISIBLE);
                break;
            case R.id.cv_bg_texture:
                highlightBgTab(false);
                rv_bg_color.setVisibility(View.INVISIBLE);
                ll_bg.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_bg_color:
                highlightBgTab(true);
                rv_bg_color.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.INVISIBLE);
                break;
            // Tapping the empty area of the main or text panel deselects the sticker and resets
            // the panels.
            case R.id.cont_category1:
            case R.id.cont_category3:
                stickerView.setCurrentSticker(null);
                showMainCategory();
                break;
            case R.id.cv_draw:
                mFreeDrawView.enableDrawing();
                showOnlyCategory(cont_category5);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setDoneVisible(false);
                }
                break;
            case R.id.cv_text:
                textEditMode = StickerParentFragment.TextEditMode.NEW_STICKER;
                showTextEditor();
                break;
            case R.id.iv_text_cancel:
                textSelected.setText("");
                keyboardHelper2.hideKeyboard(getActivity(), textSelected);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showActionBar();
                }
                cont_text.setVisibility(View.GONE);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setDoneVisible(true);
                }
                break;
            // Non-empty text either updates the sticker being edited or adds a new one, then opens
            // the font tool. Empty text is still applied in edit mode, but no new sticker is
            // added.
            case R.id.iv_text_done:
                keyboardHelper2.hideKeyboard(getActivity(), textSelected);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showActionBar();
                }
                if (!textSelected.getText().toString().equals("")) {
                    if (textEditMode == StickerParentFragment.TextEditMode.EDIT_TEXT) {
                        applyTextChange(textSelected.getText().toString(), StickerParentFragment.TextEditMode.EDIT_TEXT);
                    } else {
                        addNewText(textSelected.getText().toString());
                    }
                    showTextTool(text_tool_font);
                    cont_category3.setVisibility(View.VISIBLE);
                    cont_category2.setVisibility(View.INVISIBLE);
                    cont_category1.setVisibility(View.INVISIBLE);
                } else {
                    if (textEditMode == StickerParentFragment.TextEditMode.EDIT_TEXT) {
                        applyTextChange(textSelected.getText().toString(), StickerParentFragment.TextEditMode.EDIT_TEXT);
                    }
                }
                cont_text.setVisibility(View.GONE);
                highlightToolColors(cv_font);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setDoneVisible(false);
                }
                break;
            case R.id.ib_sticker_close:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showActionBar();
                }

                cont_stickers.setVisibility(View.GONE);
                break;
            case R.id.cv_opacity:
                sub_tool_opacity.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_crop:
                // The visible loading indicator blocks a second crop task while one is running.
                // The current sticker is cast to DrawableSticker before the task starts.
                if (loading_indicator_view.getVisibility() != View.VISIBLE) {
                    sub_tool_opacity.setVisibility(View.INVISIBLE);
                    CropStickerTask cropStickerTask = new CropStickerTask();
                    cropStickerTask.execute(new Sticker[]{(DrawableSticker) stickerView.getCurrentSticker()});
                }
                break;
            case R.id.cv_rotate: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                RotateImageTask rotateImageTask = new RotateImageTask();
                // The task finds the view by id and works on its layer's file on a background
                // thread.
                rotateImageTask.execute(selectedViewId);
                break;
            }
            case R.id.cv_h_flip: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                FlipHorizontalTask flipHorizontalTask = new FlipHorizontalTask();
                flipHorizontalTask.execute(selectedViewId);
                break;
            }
            case R.id.cv_v_flip: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                FlipVerticalTask flipVerticalTask = new FlipVerticalTask();
                flipVerticalTask.execute(selectedViewId);
                break;
            }
            // Only a filled cell can be deleted. Its view is reset to the placeholder, the menu
            // closes, and the layer is removed and the rest renumbered.
            case R.id.cv_delete: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                AdvancedImageView imageView = (AdvancedImageView) rootView.findViewById(selectedViewId);
                if (imageView != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView.getTag(R.string.imageview_key);
                    if (imageLayer != null) {
                        resetImageView(imageView);
                        returnToMainMenu();
                        removeImageLayer(imageLayer);
                    }
                }
                break;
            }
            case R.id.cont_category2:
                returnToMainMenu();
                stickerView.setCurrentSticker(null);
                showMainCategory();
                break;
            case R.id.cv_adjust:
            // A photo sticker is adjusted with request code 31. Otherwise the selected cell's file
            // is adjusted with code 26. With neither, the loading indicator is hidden again.
            case R.id.cv_edit_adjust: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof DrawableSticker && !((DrawableSticker) stickerView.getCurrentSticker()).getLabel().equals("sticker")) {
                    openAdjustFragment(stickerView.getCurrentSticker().getLabel(), 31);
                } else {
                    ImageView frameLayout = (ImageView) rootView.findViewById(selectedViewId);
                    if (frameLayout != null && frameLayout.getTag(R.string.imageview_key) != null) {
                        ImageLayer imageLayer = (ImageLayer) frameLayout.getTag(R.string.imageview_key);
                        openAdjustFragment(selectedImages.get(imageLayer.getIndex()).getLabel(), 26);
                    } else {
                        loading_indicator_view.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            case R.id.cv_edit_crop: {
                // Edit-mode crop works on the first photo and writes to a new temp file, with
                // request code 32.
                File tempFile = new File(selectedImages.get(0).getLabel());
                File targetFile = FileUtil.Companion.getTempFile(getActivity(), true);
                startCrop(getActivity(), Uri.fromFile(tempFile), Uri.fromFile(targetFile), 32);
                break;
            }
            case R.id.cv_filters:
            // A photo sticker is filtered with request code 30, and a selected cell with code 25.
            // The break in the empty case leaves the switch before openFilterFragment runs.
            case R.id.cv_edit_filter: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                String path;
                int rc;
                if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof DrawableSticker && !((DrawableSticker) stickerView.getCurrentSticker()).getLabel().equals("sticker")) {
                    path = stickerView.getCurrentSticker().getLabel();
                    rc = 30;
                } else {
                    ImageView frameLayout = (ImageView) rootView.findViewById(selectedViewId);
                    if (frameLayout != null && frameLayout.getTag(R.string.imageview_key) != null) {
                        ImageLayer imageLayer = (ImageLayer) frameLayout.getTag(R.string.imageview_key);
                        path = selectedImages.get(imageLayer.getIndex()).getLabel();
                        rc = 25;
                    } else {
                        loading_indicator_view.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                openFilterFragment(path, rc);
                break;
            }
            // Fills the editor with the sticker's text and puts the cursor at its end, in
            // EDIT_TEXT mode so that done updates the sticker instead of adding one.
            case R.id.cv_edit_text: {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker instanceof TextSticker) {
                    textSelected.setText(((TextSticker) sticker).getText());
                    textSelected.setSelection(((TextSticker) sticker).getText().length());
                    textEditMode = StickerParentFragment.TextEditMode.EDIT_TEXT;
                    showTextEditor();
                }
                break;
            }
            // A tap on the collage background deselects the cell and sticker and returns to the
            // main panel.
            case R.id.cont_collage:
                returnToMainMenu();
                stickerView.setCurrentSticker(null);
                showMainCategory();
                break;
            case R.id.cv_fit: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                ImageView imageView_fit = (ImageView) rootView.findViewById(selectedViewId);
                if (imageView_fit != null && imageView_fit.getTag(R.string.imageview_key) != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView_fit.getTag(R.string.imageview_key);
                    String path = selectedImages.get(imageLayer.getIndex()).getLabel();
                    prepareFitFile(path, 26);
                } else {
                    loading_indicator_view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.cv_lightFX: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                ImageView imageView_light = (ImageView) rootView.findViewById(selectedViewId);
                if (imageView_light != null && imageView_light.getTag(R.string.imageview_key) != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView_light.getTag(R.string.imageview_key);
                    String path = selectedImages.get(imageLayer.getIndex()).getLabel();
                    prepareLightFile(path, 26);
                } else {
                    loading_indicator_view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.cv_blur: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                ImageView imageView_blur = (ImageView) rootView.findViewById(selectedViewId);
                if (imageView_blur != null && imageView_blur.getTag(R.string.imageview_key) != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView_blur.getTag(R.string.imageview_key);
                    String path = selectedImages.get(imageLayer.getIndex()).getLabel();
                    prepareBlurFile(path, 26);
                } else {
                    loading_indicator_view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.cv_body: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                ImageView imageView_body = (ImageView) rootView.findViewById(selectedViewId);
                if (imageView_body != null && imageView_body.getTag(R.string.imageview_key) != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView_body.getTag(R.string.imageview_key);
                    String path = selectedImages.get(imageLayer.getIndex()).getLabel();
                    prepareBodyFile(path, 26);
                } else {
                    loading_indicator_view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.cv_blend: {
                sub_tool_opacity.setVisibility(View.INVISIBLE);
                loading_indicator_view.setVisibility(View.VISIBLE);
                ImageView imageView_blend = (ImageView) rootView.findViewById(selectedViewId);
                if (imageView_blend != null && imageView_blend.getTag(R.string.imageview_key) != null) {
                    ImageLayer imageLayer = (ImageLayer) imageView_blend.getTag(R.string.imageview_key);
                    String path = selectedImages.get(imageLayer.getIndex()).getLabel();
                    prepareBlendFile(path, 26);
                } else {
                    loading_indicator_view.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.cv_sticker:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideActionBar();
                }

                cont_stickers.setVisibility(View.VISIBLE);
                break;
            case R.id.cv_border:
                showSubTool(sub_tool_2);
                if (selectedTemplateIndex > -1) setupBorderSeekBars(30);
                break;
            case R.id.cv_layout:
                showSubTool(sub_tool_1);
                break;
            case R.id.cv_add:
                loading_indicator_view.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).openImagePicker("Grid Collage", 1, 28);
                break;
        }
    }

    public void loadBackground(String path) {
        // Loads the picked photo as the background through the shared Glide options.
        Glide.with(getActivity())
                .load(path)
                .apply(glideOptions)
                .into(clg_bg);
    }

    /**
     * Points the selected cell's layer at a new path, reloads the cell and reshapes the collage to
     * the photo's aspect ratio. Example: a 3000 by 4000 photo gives 0.75. The selected view must
     * exist and carry a layer.
     */
    public void replaceImage(String path) {
        if (path != null) {
            ImageView imageView = (ImageView) rootView.findViewById(selectedViewId);
            ImageLayer imageLayer = (ImageLayer) imageView.getTag(R.string.imageview_key);
            selectedImages.get(imageLayer.getIndex()).setLabel(path);
            imageView.setTag(R.string.imageview_key, selectedImages.get(imageLayer.getIndex()));
            Glide.with(getActivity()).load(path).apply(glideOptions).into(imageView);
            File file = new File(path);
            Bitmap bitmap = ImageUtility.Companion.getInstance().checkExifAndManageRotation(getActivity(), Uri.fromFile(file));

            if (bitmap != null && !bitmap.isRecycled()) {
                float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                resizeCollage(ratio);
                fl_dynamic.requestLayout();
                bitmap.recycle();
            }
        }
    }

    /**
     * Puts a picked photo into the selected cell. Nothing happens without a selection. In edit
     * mode the layer's path changes and the collage takes the photo's ratio.
     */
    public void onImageSelected(String path) {
        String trimmedPath = path.trim();
        if (trimmedPath != null && selectedViewId != 0 && fl_dynamic != null) {
            if (isEditMode) {
                ImageView imageView = (ImageView) rootView.findViewById(selectedViewId);
                ImageLayer imageLayer = (ImageLayer) imageView.getTag(R.string.imageview_key);
                selectedImages.get(imageLayer.getIndex()).setLabel(trimmedPath);
                imageView.setTag(R.string.imageview_key, selectedImages.get(imageLayer.getIndex()));
                Glide.with(getActivity()).load(trimmedPath).apply(glideOptions).into(imageView);
                Bitmap bitmap = BitmapFactory.decodeFile(path);

                if (bitmap != null) {
                    float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    resizeCollage(ratio);
                }
            } else {
                AdvancedImageView imageView = (AdvancedImageView) rootView.findViewById(selectedViewId);
                if (imageView != null) {
                    Glide.with(getActivity())
                            .load(trimmedPath)
                            .apply(glideOptions)
                            .into(imageView);
                    ImageLayer imageLayer;
                    // A filled cell keeps its layer and only its path changes. An empty cell gets
                    // a new layer appended with index equal to the list size, so indices stay
                    // contiguous. For example, with 3 layers the new one is index 3.
                    if (imageView.getTag(R.string.imageview_key) != null && selectedImages != null && selectedImages.size() > 0) {
                        imageLayer = (ImageLayer) imageView.getTag(R.string.imageview_key);
                        selectedImages.get(imageLayer.getIndex()).setLabel(trimmedPath);
                        imageView.setTag(R.string.imageview_key, selectedImages.get(imageLayer.getIndex()));
                    } else {
                        imageLayer = new ImageLayer(selectedImages.size(), trimmedPath);
                        this.selectedImages.add(imageLayer);
                        imageView.setTag(R.string.imageview_key, selectedImages.get(imageLayer.getIndex()));
                    }
                    // The cell is now filled, so it becomes draggable.
                    setupDragListener(imageView);
                }
            }
        }
    }

    /**
     * Rebuilds fl_dynamic for template number selectedTemplate of the current family. The id lists
     * are cleared first so that no ids from the old template stay in them.
     */
    public void showTemplate(final int selectedTemplate) {
        fl_dynamic.removeAllViews();
        fl_dynamic.setBackgroundResource(R.color.transparent);
        borderViewIds.clear();
        frameViewIds.clear();
        constraintViewIds.clear();
        if (templates.get(selectedTemplate).getType() == CollageTemplate.TemplateType.CONSTRAINT) {
            ConstraintLayout constraintLayout = new ConstraintLayout(getActivity());
            ConstraintSet constraintSet = new ConstraintSet();
            // The set starts as a copy of the empty layout. Guidelines, bindings and frames are
            // added to it, and applyTo commits them all at once.
            constraintSet.clone(constraintLayout);
            if (templates.get(selectedTemplate).getCells() != null && templates.get(selectedTemplate).getCells().size() != 0) {
                addGuidelines(constraintLayout, constraintSet, templates.get(selectedTemplate).getCells());
                clearTemplateBindings(templates.get(selectedTemplate));
            }

            if (templates.get(selectedTemplate).getElements() != null) {
                addConstraintFrames(constraintLayout, constraintSet, templates.get(selectedTemplate).getElements());
            }
            constraintSet.applyTo(constraintLayout);
            // Each cell that has a guideline gets a resize handle. The handle shares the
            // template's cell list through ResizeTouchListeners and starts GONE.
            for (int i = 0; i < templates.get(selectedTemplate).getCells().size(); i++) {
                ResizeHandle imageView = new ResizeHandle(getActivity());
                ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.resize_selector),
                        getResources().getDimensionPixelOffset(R.dimen.resize_selector));
                Drawable resizeLayer = getResources().getDrawable(R.drawable.ic_resize_selector);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    resizeLayer.setTint(getResources().getColor(R.color.colorAccent));
                } else {
                    resizeLayer.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                }
                imageView.setBackgroundDrawable(resizeLayer);
                imageView.setLayoutParams(imageParams);
                ResizeTouchListeners touchListeners = new ResizeTouchListeners(templates.get(selectedTemplate).getCells());
                if (templates.get(selectedTemplate).getCells().get(i).getGuideline() != null) {
                    imageView.setTag(templates.get(selectedTemplate).getCells().get(i));
                    constraintLayout.addView(imageView);
                    templates.get(selectedTemplate).getCells().get(i).setResizeHandle(imageView);
                    imageView.setVisibility(View.GONE);
                    Guideline guideline = templates.get(selectedTemplate).getCells().get(i).getGuideline();
                    float position = ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent;

                    switch (templates.get(selectedTemplate).getCells().get(i).getOrientation()) {
                        case VERTICAL:
                            if (guideline != null) {
                                // Example: an output width of 2000, a guide at 0.5 and a 60 px
                                // handle place the handle at 1000 - 30 = 970.
                                imageView.setX((outputWidth * position) - getResources().getDimensionPixelOffset(R.dimen.resize_selector) / 2);
                            }
                            imageView.setOnTouchListener(touchListeners.verticalTouchListener);
                            break;
                        case HORIZONTAL:
                            imageView.setOnTouchListener(touchListeners.horizontalTouchListener);
                            imageView.setY((outputHeight * position) - (getResources().getDimensionPixelOffset(R.dimen.resize_selector) / 2));
                            break;
                    }
                }
            }

            fl_dynamic.addView(constraintLayout);
            // setTemplateVisibility reads the frames' laid-out position and size, which are zero
            // before layout. This runs it 500 ms later and leaves the handles INVISIBLE and
            // centred.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectedTemplateIndex = selectedTemplate;
                    setTemplateVisibility(selectedTemplateIndex, false);
                }
            }, 500);

            // Tapping outside every cell hides the handles and clears the selection.
            fl_dynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTemplateVisibility(selectedTemplateIndex, false);
                    returnToMainMenu();
                }
            });
        } else if (templates.get(selectedTemplate).getType() == CollageTemplate.TemplateType.FRAME) {
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setBackgroundResource(R.color.transparent);
            if (templates.get(selectedTemplate).getElements() != null) {
                addFrameViews(layout, templates.get(selectedTemplate).getElements());
            }
            fl_dynamic.addView(layout);
            fl_dynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnToMainMenu();
                }
            });
        }
    }

    private StartPointSeekBar.OnSeekBarChangeListener borderListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(StartPointSeekBar startPointSeekBar, float v) {
            // The corner seek bar rounds every ContentFrame of a constraint template. The border
            // seek bar sets the spacing for both template kinds.
            if (startPointSeekBar == sb_corner) {
                if (constraintViewIds.size() != 0) {
                    for (int i = 0; i < constraintViewIds.size(); i++) {
                        ContentFrame imageViewContainer = (ContentFrame) rootView.findViewById(constraintViewIds.get(i));
                        if (imageViewContainer != null) {
                            imageViewContainer.setCornerRadius(v);
                        }
                    }
                }
            } else {
                borderPaddingDp = v;
                if (frameViewIds.size() != 0) {
                    for (int i = 0; i < frameViewIds.size(); i++) {
                        FrameLayout shadowLayout = (FrameLayout) rootView.findViewById(frameViewIds.get(i));
                        if (shadowLayout.getTag().equals("frame")) {
                            // Frame cells get padding recomputed from their own size and the new
                            // dp value.
                            SpiralLayout.GridMargins margins = new SpiralLayout.GridMargins(shadowLayout.getLayoutParams().width, shadowLayout.getLayoutParams().height, v);
                            int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getLeft(), getResources().getDisplayMetrics());
                            int paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getRight(), getResources().getDisplayMetrics());
                            int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getTop(), getResources().getDisplayMetrics());
                            int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins.getBottom(), getResources().getDisplayMetrics());
                            shadowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                        // These write the fields, not the locals above, so constraint frames built
                        // later use the same spacing. Example: 10 dp at density 2 gives 20 px.
                        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
                        paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
                        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
                        paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
                        if (shadowLayout.getTag().equals("constraint")) {
                            shadowLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        }
                    }
                }
            }
        }

        @Override
        public void onStopTrackingTouch(StartPointSeekBar startPointSeekBar, float v) {

        }
    };

    /**
     * Keeps the current spacing across calls and only clamps the range. A spacing of 0 becomes 0.5
     * dp, which at density 3 gives int(1.5) = 1 px. The corner seek bar is reset to 1 each time.
     */
    private void setupBorderSeekBars(float range) {
        sb_border_value.setOnSeekBarChangeListener(borderListener);
        sb_border_value.setThumbColor(getResources().getColor(R.color.colorAccent));
        sb_border_value.setRange(0, range, 0);
        if (borderPaddingDp == 0) {
            borderPaddingDp = .5F;
            paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
            paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
            paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
            paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderPaddingDp, getResources().getDisplayMetrics());
        }

        sb_border_value.setProgress(borderPaddingDp);
        sb_corner.setOnSeekBarChangeListener(borderListener);
        sb_corner.setThumbColor(getResources().getColor(R.color.colorAccent));
        sb_corner.setRange(1, 200, 1);
        sb_corner.setProgress(1);
    }

    /**
     * Sends the image's file Uri under the SELECTED_IMAGES key. requestCode tells the results
     * apart: 25 for cells and 30 for stickers.
     */
    public void openFilterFragment(String selectedImage, int requestCode) {
        Bundle data = new Bundle();
        data.putParcelable("SELECTED_IMAGES", Uri.fromFile(new File(selectedImage)));
        ((MainActivity) getActivity()).openSubActivityForResult(FilterFragment.class.getName(), data, requestCode);
    }

    /**
     * Mirrors the selected cell's photo left to right. The background step decodes it at most 1000
     * by 1000, flips it, writes a new file and points the layer at that file. The main-thread step
     * reloads the view from the file.
     */
    private class FlipHorizontalTask extends AsyncTask<Integer, Void, Boolean> {
        ImageLayer selectedImage;
        ImageView targetView;
        String resultPath;
        Bitmap bitmap;

        protected Boolean flipInBackground(Integer... params) {
            targetView = (ImageView) rootView.findViewById(params[0]);
            if (targetView != null && targetView.getTag(R.string.imageview_key) != null) {
                selectedImage = (ImageLayer) targetView.getTag(R.string.imageview_key);
                String path = selectedImage.getLabel();
                Bitmap bitmap = imageLoader.checkExifAndManageRotation(getActivity(), Uri.fromFile(new File(path)), 1000, 1000);
                this.bitmap = imageLoader.hFlipBitmap(bitmap);
                resultPath = saveStickerBitmap(this.bitmap);
                // The layer is the same object held in selectedImages, so later tools open the
                // flipped file.
                selectedImage.setLabel(resultPath);
            }
            // true is returned even when no view or layer was found. onFlipped then checks
            // targetView.
            return true;
        }

        protected void onFlipped(Boolean result) {
            if (result && targetView != null) {
                Glide.with(getActivity()).load(resultPath).apply(glideOptions).into(targetView);
                // Glide loads from resultPath, not from this bitmap, so the bitmap can be recycled
                // here.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                targetView.setTag(R.string.imageview_key, selectedImage);
            }
            // The indicator turned on in onPreExecute is hidden on every path.
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return flipInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        protected void onProgress(Void... values) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            onFlipped(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgress(values);
        }
    }

    /**
     * Same flow as FlipHorizontalTask, with a top-to-bottom mirror.
     */
    private class FlipVerticalTask extends AsyncTask<Integer, Void, Boolean> {
        ImageLayer selectedImage;
        ImageView targetView;
        String resultPath;
        Bitmap bitmap;

        protected Boolean flipInBackground(Integer... params) {
            targetView = (ImageView) rootView.findViewById(params[0]);
            if (targetView != null && targetView.getTag(R.string.imageview_key) != null) {
                selectedImage = (ImageLayer) targetView.getTag(R.string.imageview_key);
                String path = selectedImage.getLabel();
                Bitmap bitmap = imageLoader.checkExifAndManageRotation(getActivity(), Uri.fromFile(new File(path)), 1000, 1000);
                this.bitmap = imageLoader.vFlipBitmap(bitmap);
                resultPath = saveStickerBitmap(this.bitmap);
                selectedImage.setLabel(resultPath);
            }
            return true;
        }

        protected void onFlipped(Boolean result) {
            if (result && targetView != null) {
                Glide.with(getActivity()).load(resultPath).apply(glideOptions).into(targetView);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                targetView.setTag(R.string.imageview_key, selectedImage);
            }
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return flipInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        protected void onProgress(Void... values) {

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onFlipped(aBoolean);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgress(values);
        }
    }

    /**
     * Turns the selected cell's photo by rotateDegrees. The decoded bitmap is copied to a mutable
     * bitmap before rotating. Both bitmaps are recycled once the result is written, and the layer
     * is pointed at the new file.
     */
    private class RotateImageTask extends AsyncTask<Integer, Void, Boolean> {
        ImageLayer selectedImage;
        ImageView targetView;
        String rotatedPath;

        protected Boolean rotateInBackground(Integer... params) {
            targetView = (ImageView) rootView.findViewById(params[0]);
            if (targetView != null && targetView.getTag(R.string.imageview_key) != null) {
                selectedImage = (ImageLayer) targetView.getTag(R.string.imageview_key);
                String path = selectedImage.getLabel();
                Bitmap bitmap = imageLoader.checkExifAndManageRotation(getActivity(), Uri.fromFile(new File(path)), 1000, 1000);
                // A failed decode leaves the layer's path unchanged. The view is then reloaded
                // from a null rotatedPath.
                if(bitmap != null && !bitmap.isRecycled()) {
                    Bitmap rotatedBitmap = imageLoader.rotateBitmap(bitmap.copy(bitmap.getConfig(), true), rotateDegrees);
                    bitmap.recycle();
                    rotatedPath = saveStickerBitmap(rotatedBitmap);
                    rotatedBitmap.recycle();
                    selectedImage.setLabel(rotatedPath);
                }
            }
            return true;
        }

        protected void onRotated(Boolean result) {
            if (result && targetView != null) {
                Glide.with(getActivity()).load(rotatedPath).apply(glideOptions).into(targetView);
                targetView.setTag(R.string.imageview_key, selectedImage);
            }

            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return rotateInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        protected void onProgress(Void... values) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            onRotated(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgress(values);
        }
    }

    /**
     * Writes the rendered collage to a file on a background thread and opens the share screen with
     * its Uri.
     */
    private class SaveBitmapTask extends AsyncTask<Bitmap, Void, Uri> {

        protected Uri saveInBackground(Bitmap... params) {
            if (params[0] != null && !params[0].isRecycled()) {
                File file = FileUtil.Companion.getTempFile(getActivity(), false);
                // A copy is saved, and the rendered bitmap is recycled once the write is done.
                ImageUtility.Companion.getInstance().saveImageToGallery(file, params[0].copy(params[0].getConfig(), true));
                ImageUtility.Companion.getInstance().updateGallery(getActivity(), file.getAbsolutePath());
                params[0].recycle();
                return Uri.fromFile(file);
            }
            // A null or recycled input gives null, so no share screen opens, but the indicator is
            // still hidden.
            return null;
        }

        protected void onSaved(Uri uri) {
            if (uri != null) openShare(uri);
            loading_indicator_view.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            loading_indicator_view.setVisibility(View.VISIBLE);
        }

        protected void onProgress(Void... values) {

        }

        @Override
        protected Uri doInBackground(Bitmap... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(Uri result) {
            onSaved(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onProgress(values);
        }
    }

}
