/*
 * Wires a SuperEditFragment to the views of its layout. The constructor looks up each required
 * view by id, casts it and stores it in a fragment field, then attaches click handlers to eleven
 * controls. All eleven handlers forward the clicked view to the fragment's single
 * onClick$app_release method. The binding keeps its own references to those eleven views so that
 * unbind can detach their listeners, and unbind also nulls every fragment field it filled.
 * Construction happens once, and at most one unbind may follow.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Final, so no subclass can extend its unbind.
 */
public final class SuperEditFragment_ViewBinding implements Unbinder {
    private SuperEditFragment target;
    /**
     * Roots of the click targets, kept only so unbind can call setOnClickListener(null) on each.
     * The fragment has fields for just two of them, iv_text_cancel and iv_text_done, so for the
     * other nine these are the only references the binding holds.
     */
    private View textCancelView;
    private View textDoneView;
    private View cancelView;
    private View bgDoneView;
    private View rotateLeftView;
    private View rotateRightView;
    private View verticalFlipView;
    private View horizontalFlipView;
    private View insideView;
    private View fillView;
    private View backStickerView;

    /**
     * The parameter is final because every anonymous listener below captures it, so each listener
     * keeps the fragment reachable from its view until unbind clears it. Runs on the main thread
     * with the inflated root. A missing id or wrong view class throws IllegalStateException naming
     * the quoted description, and fields assigned before the failure stay set.
     */
    @UiThread
    public SuperEditFragment_ViewBinding(final SuperEditFragment superEditFragment, View view) {
        this.target = superEditFragment;
        superEditFragment.flMain = Utils.findRequiredViewAsType(view, R.id.flMain, "field 'flMain'", ViewGroup.class);
        superEditFragment.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        superEditFragment.ivBg = Utils.findRequiredViewAsType(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
        superEditFragment.ivBg1 = Utils.findRequiredViewAsType(view, R.id.ivBg1, "field 'ivBg1'", ImageView.class);
        superEditFragment.ivBg2 = Utils.findRequiredViewAsType(view, R.id.ivBg2, "field 'ivBg2'", ImageView.class);
        superEditFragment.ivBg3 = Utils.findRequiredViewAsType(view, R.id.ivBg3, "field 'ivBg3'", ImageView.class);
        superEditFragment.ivBg4 = Utils.findRequiredViewAsType(view, R.id.ivBg4, "field 'ivBg4'", ImageView.class);
        superEditFragment.iv_original = Utils.findRequiredViewAsType(view, R.id.iv_original, "field 'iv_original'", ImageView.class);
        superEditFragment.iv_bk_spiral = Utils.findRequiredViewAsType(view, R.id.iv_bk_spiral, "field 'iv_bk_spiral'", ImageView.class);
        superEditFragment.iv_frnt_spiral = Utils.findRequiredViewAsType(view, R.id.iv_frnt_spiral, "field 'iv_frnt_spiral'", ImageView.class);
        superEditFragment.iv_sketchy = Utils.findRequiredViewAsType(view, R.id.iv_sketchy, "field 'iv_sketchy'", ImageView.class);
        superEditFragment.ivtopFrame = Utils.findRequiredViewAsType(view, R.id.ivtopFrame, "field 'ivtopFrame'", ImageView.class);
        superEditFragment.mainToolbar = Utils.findRequiredViewAsType(view, R.id.mainToolbar, "field 'mainToolbar'", ViewGroup.class);
        superEditFragment.flcontainer = Utils.findRequiredViewAsType(view, R.id.flcontainer, "field 'flcontainer'", ViewGroup.class);
        // Field name and layout id differ here: tabLayout reads R.id.tlBottomLayout. The same is
        // true of rvSketchModes (rv_sketchModes) and stickerView (stickerHolderView), so renaming
        // a layout id means editing the id argument, not the field.
        superEditFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tlBottomLayout, "field 'tabLayout'", TabLayout.class);
        superEditFragment.rv_sketchColor = Utils.findRequiredViewAsType(view, R.id.rv_sketchColor, "field 'rv_sketchColor'", RecyclerView.class);
        superEditFragment.llSketchEdit = Utils.findRequiredViewAsType(view, R.id.llSketchEdit, "field 'llSketchEdit'", ViewGroup.class);
        superEditFragment.rv_sticker = Utils.findRequiredViewAsType(view, R.id.rv_sticker, "field 'rv_sticker'", RecyclerView.class);
        superEditFragment.view_sticker = Utils.findRequiredViewAsType(view, R.id.view_sticker, "field 'view_sticker'", ViewGroup.class);
        superEditFragment.tlSticker = Utils.findRequiredViewAsType(view, R.id.tlSticker, "field 'tlSticker'", TabLayout.class);
        superEditFragment.tlTextTools = Utils.findRequiredViewAsType(view, R.id.tlTextTools, "field 'tlTextTools'", TabLayout.class);
        superEditFragment.rvRatio = Utils.findRequiredViewAsType(view, R.id.rvRatio, "field 'rvRatio'", RecyclerView.class);
        superEditFragment.rvSpiral = Utils.findRequiredViewAsType(view, R.id.rvSpiral, "field 'rvSpiral'", RecyclerView.class);
        superEditFragment.rvSketchModes = Utils.findRequiredViewAsType(view, R.id.rv_sketchModes, "field 'rvSketchModes'", RecyclerView.class);
        superEditFragment.rvtopFrame = Utils.findRequiredViewAsType(view, R.id.rvtopFrame, "field 'rvtopFrame'", RecyclerView.class);
        superEditFragment.flblurimages = Utils.findRequiredViewAsType(view, R.id.flblurimages, "field 'flblurimages'", ViewGroup.class);
        superEditFragment.llsquareblur = Utils.findRequiredViewAsType(view, R.id.llsquareblur, "field 'llsquareblur'", ViewGroup.class);
        // Three StartPointSeekBar controls for the blur tools are bound here. As with
        // sb_text_opacity and sb_sketchline below, the layout must supply that class or a subclass
        // under each id.
        superEditFragment.sb_blurness = Utils.findRequiredViewAsType(view, R.id.sb_blurness, "field 'sb_blurness'", StartPointSeekBar.class);
        superEditFragment.sb_squareCount = Utils.findRequiredViewAsType(view, R.id.sb_squareCount, "field 'sb_squareCount'", StartPointSeekBar.class);
        superEditFragment.sb_blur = Utils.findRequiredViewAsType(view, R.id.sb_blur, "field 'sb_blur'", StartPointSeekBar.class);
        superEditFragment.rv_color = Utils.findRequiredViewAsType(view, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
        superEditFragment.rv_list = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        superEditFragment.rvBgList = Utils.findRequiredViewAsType(view, R.id.rvBgList, "field 'rvBgList'", RecyclerView.class);
        superEditFragment.bg_sub_tools = Utils.findRequiredViewAsType(view, R.id.bg_sub_tools, "field 'bg_sub_tools'", ViewGroup.class);
        superEditFragment.tools = Utils.findRequiredViewAsType(view, R.id.tools, "field 'tools'", ViewGroup.class);
        superEditFragment.tv_bgtitle = Utils.findRequiredViewAsType(view, R.id.tv_bgtitle, "field 'tv_bgtitle'", TextView.class);
        superEditFragment.stickerView = Utils.findRequiredViewAsType(view, R.id.stickerHolderView, "field 'stickerView'", StickerView.class);
        superEditFragment.text_sticker = Utils.findRequiredViewAsType(view, R.id.text_sticker, "field 'text_sticker'", ViewGroup.class);
        superEditFragment.rv_font = Utils.findRequiredViewAsType(view, R.id.rv_font, "field 'rv_font'", RecyclerView.class);
        superEditFragment.rv_textcolor = Utils.findRequiredViewAsType(view, R.id.rv_textcolor, "field 'rv_textcolor'", RecyclerView.class);
        superEditFragment.rvTextures = Utils.findRequiredViewAsType(view, R.id.rvTextures, "field 'rvTextures'", RecyclerView.class);
        superEditFragment.rv_shadow_color = Utils.findRequiredViewAsType(view, R.id.rv_shadow_color, "field 'rv_shadow_color'", RecyclerView.class);
        superEditFragment.sb_text_opacity = Utils.findRequiredViewAsType(view, R.id.sb_text_opacity, "field 'sb_text_opacity'", StartPointSeekBar.class);
        superEditFragment.sb_sketchline = Utils.findRequiredViewAsType(view, R.id.sb_sketchline, "field 'sb_sketchline'", StartPointSeekBar.class);
        superEditFragment.textSelected = Utils.findRequiredViewAsType(view, R.id.textSelected, "field 'textSelected'", EditText.class);
        superEditFragment.rlSubTool = Utils.findRequiredViewAsType(view, R.id.rlSubTool, "field 'rlSubTool'", RelativeLayout.class);
        // viewText is fetched with findRequiredView and no cast, so any View class under
        // llViewText is accepted. The fragment field must therefore accept a plain View.
        superEditFragment.viewText = Utils.findRequiredView(view, R.id.llViewText, "field 'viewText'");
        // Looked up once and used twice, which is why the description names both the field and the
        // method. castView then checks that the view is an ImageView before it is stored in the
        // fragment, and it is also kept in textCancelView for listener removal.
        View textCancel = Utils.findRequiredView(view, R.id.iv_text_cancel, "field 'iv_text_cancel' and method 'onClick$app_release'");
        superEditFragment.iv_text_cancel = Utils.castView(textCancel, R.id.iv_text_cancel, "field 'iv_text_cancel'", ImageView.class);
        this.textCancelView = textCancel;
        // DebouncingOnClickListener calls doClick only when no other debounced click is pending in
        // the same frame, so a quick double tap does not run the handler twice. The clicked view
        // is passed through so onClick$app_release can tell which control fired.
        textCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // The done control uses the same field-plus-listener pattern and shares
        // onClick$app_release with cancel. The only thing distinguishing them at the handler is
        // the view passed in.
        View textDone = Utils.findRequiredView(view, R.id.iv_text_done, "field 'iv_text_done' and method 'onClick$app_release'");
        superEditFragment.iv_text_done = Utils.castView(textDone, R.id.iv_text_done, "field 'iv_text_done'", ImageView.class);
        this.textDoneView = textDone;
        textDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // From here on, views are bound for clicks only. Each description mentions just the
        // method, and this binding gives the fragment no field for these controls.
        View cancel = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onClick$app_release'");
        this.cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // findRequiredView without a type accepts any View class under iv_bgdone, since only
        // setOnClickListener is needed.
        View bgDone = Utils.findRequiredView(view, R.id.iv_bgdone, "method 'onClick$app_release'");
        this.bgDoneView = bgDone;
        bgDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // The rotate and flip controls follow. Each gets a separate anonymous listener with an
        // identical body, so adding a control means adding a root field, a listener here and a
        // matching clear in unbind.
        View rotateLeft = Utils.findRequiredView(view, R.id.iv_rotatel, "method 'onClick$app_release'");
        this.rotateLeftView = rotateLeft;
        rotateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        View rotateRight = Utils.findRequiredView(view, R.id.iv_rotater, "method 'onClick$app_release'");
        this.rotateRightView = rotateRight;
        rotateRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        View verticalFlip = Utils.findRequiredView(view, R.id.iv_vflip, "method 'onClick$app_release'");
        this.verticalFlipView = verticalFlip;
        verticalFlip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        View horizontalFlip = Utils.findRequiredView(view, R.id.iv_hflip, "method 'onClick$app_release'");
        this.horizontalFlipView = horizontalFlip;
        horizontalFlip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // iv_inside and iv_fill use the same forwarding. This binding attaches no behaviour to
        // them beyond passing the view to onClick$app_release.
        View inside = Utils.findRequiredView(view, R.id.iv_inside, "method 'onClick$app_release'");
        this.insideView = inside;
        inside.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        View fill = Utils.findRequiredView(view, R.id.iv_fill, "method 'onClick$app_release'");
        this.fillView = fill;
        fill.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
        // The last of eleven click bindings. If this lookup throws, the earlier listeners remain
        // attached, but the constructor never returns a binding, so no unbind can detach them.
        View backSticker = Utils.findRequiredView(view, R.id.ic_back_sticker, "method 'onClick$app_release'");
        this.backStickerView = backSticker;
        backSticker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                superEditFragment.onClick$app_release(view);
            }
        });
    }

    /**
     * Clears in two groups: first every fragment field the constructor assigned, then, for each
     * click root, its listener followed by the stored reference. Dropping the listener matters
     * because each anonymous listener holds the fragment. Without it, a view outliving the unbind
     * would keep the fragment reachable.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        SuperEditFragment superEditFragment = this.target;
        // A repeat call finds target null and throws IllegalStateException, rather than failing
        // later on the already nulled click roots below.
        if (superEditFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        superEditFragment.flMain = null;
        superEditFragment.iv_image = null;
        superEditFragment.ivBg = null;
        superEditFragment.ivBg1 = null;
        superEditFragment.ivBg2 = null;
        superEditFragment.ivBg3 = null;
        superEditFragment.ivBg4 = null;
        superEditFragment.iv_original = null;
        superEditFragment.iv_bk_spiral = null;
        superEditFragment.iv_frnt_spiral = null;
        superEditFragment.iv_sketchy = null;
        superEditFragment.ivtopFrame = null;
        superEditFragment.mainToolbar = null;
        superEditFragment.flcontainer = null;
        superEditFragment.tabLayout = null;
        superEditFragment.rv_sketchColor = null;
        superEditFragment.llSketchEdit = null;
        superEditFragment.rv_sticker = null;
        superEditFragment.view_sticker = null;
        superEditFragment.tlSticker = null;
        superEditFragment.tlTextTools = null;
        superEditFragment.rvRatio = null;
        superEditFragment.rvSpiral = null;
        superEditFragment.rvSketchModes = null;
        superEditFragment.rvtopFrame = null;
        superEditFragment.flblurimages = null;
        superEditFragment.llsquareblur = null;
        superEditFragment.sb_blurness = null;
        superEditFragment.sb_squareCount = null;
        superEditFragment.sb_blur = null;
        superEditFragment.rv_color = null;
        superEditFragment.rv_list = null;
        superEditFragment.rvBgList = null;
        superEditFragment.bg_sub_tools = null;
        superEditFragment.tools = null;
        superEditFragment.tv_bgtitle = null;
        superEditFragment.stickerView = null;
        superEditFragment.text_sticker = null;
        superEditFragment.rv_font = null;
        superEditFragment.rv_textcolor = null;
        superEditFragment.rvTextures = null;
        superEditFragment.rv_shadow_color = null;
        superEditFragment.sb_text_opacity = null;
        superEditFragment.sb_sketchline = null;
        superEditFragment.textSelected = null;
        superEditFragment.rlSubTool = null;
        superEditFragment.viewText = null;
        // These two are cleared here only as fragment fields. Their listeners are removed
        // separately below through textCancelView and textDoneView.
        superEditFragment.iv_text_cancel = null;
        superEditFragment.iv_text_done = null;
        // Each root is non-null here, since a completed constructor has set all eleven. The
        // listener is cleared before the reference is dropped, because the reference is the only
        // way this binding reaches the view.
        this.textCancelView.setOnClickListener(null);
        this.textCancelView = null;
        this.textDoneView.setOnClickListener(null);
        this.textDoneView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.bgDoneView.setOnClickListener(null);
        this.bgDoneView = null;
        this.rotateLeftView.setOnClickListener(null);
        this.rotateLeftView = null;
        this.rotateRightView.setOnClickListener(null);
        this.rotateRightView = null;
        this.verticalFlipView.setOnClickListener(null);
        this.verticalFlipView = null;
        this.horizontalFlipView.setOnClickListener(null);
        this.horizontalFlipView = null;
        this.insideView.setOnClickListener(null);
        this.insideView = null;
        this.fillView.setOnClickListener(null);
        this.fillView = null;
        // After this the binding holds no views and no fragment.
        this.backStickerView.setOnClickListener(null);
        this.backStickerView = null;
    }
}
