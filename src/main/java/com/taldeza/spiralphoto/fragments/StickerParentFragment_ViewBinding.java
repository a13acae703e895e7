/*
 * Connects a StickerParentFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each view by resource id inside the given root, checks its class and
 * writes it into a field of the fragment. unbind then clears those same fields and the reference
 * to the fragment. Calls pair up as one construction followed by at most one unbind, because a
 * second unbind throws.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.customViews.widgets.StartPointSeekBar;
import com.xiaopo.flying.sticker.StickerView;

public class StickerParentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. It stays set from construction until unbind, and its being
     * null is what marks the bindings as already cleared.
     */
    private StickerParentFragment target;

    /**
     * Must run on the main thread with the already inflated root. Every lookup is required: if an
     * id is absent from the hierarchy under view, or the view found is not of the requested class,
     * ButterKnife throws an IllegalStateException whose message includes the quoted description,
     * e.g. field 'rvFonts'. Fields are written in order, so a failure part-way leaves the earlier
     * ones set on the fragment.
     */
    @UiThread
    public StickerParentFragment_ViewBinding(StickerParentFragment stickerParentFragment, View view) {
        this.target = stickerParentFragment;
        stickerParentFragment.stickerView = Utils.findRequiredViewAsType(view, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        // cont_stickers is typed only as ViewGroup, so the layout may use any container class
        // under that id. The other containers are pinned to LinearLayout or RelativeLayout, and
        // changing their class in the layout fails the cast at bind time.
        stickerParentFragment.cont_stickers = Utils.findRequiredViewAsType(view, R.id.cont_stickers, "field 'cont_stickers'", ViewGroup.class);
        stickerParentFragment.cont_text = Utils.findRequiredViewAsType(view, R.id.cont_text, "field 'cont_text'", LinearLayout.class);
        // The three seek bars (text opacity, text size, drawable opacity) share the project's
        // StartPointSeekBar type, so the layout must supply that class or a subclass under each
        // id.
        stickerParentFragment.sb_text_opacity = Utils.findRequiredViewAsType(view, R.id.sb_text_opacity, "field 'sb_text_opacity'", StartPointSeekBar.class);
        stickerParentFragment.sb_text_size = Utils.findRequiredViewAsType(view, R.id.sb_text_size, "field 'sb_text_size'", StartPointSeekBar.class);
        stickerParentFragment.sb_drawable_opacity = Utils.findRequiredViewAsType(view, R.id.sb_drawable_opacity, "field 'sb_drawable_opacity'", StartPointSeekBar.class);
        stickerParentFragment.textSelected = Utils.findRequiredViewAsType(view, R.id.textSelected, "field 'textSelected'", EditText.class);
        stickerParentFragment.loading_indicator_view = Utils.findRequiredViewAsType(view, R.id.loading_indicator_view, "field 'loading_indicator_view'", RelativeLayout.class);
        // Only the RecyclerView references are stored here; this class attaches no adapter or
        // layout manager to them.
        stickerParentFragment.rvFonts = Utils.findRequiredViewAsType(view, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
        stickerParentFragment.rvColors = Utils.findRequiredViewAsType(view, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
        stickerParentFragment.rvShadowColors = Utils.findRequiredViewAsType(view, R.id.rvShadowColors, "field 'rvShadowColors'", RecyclerView.class);
        stickerParentFragment.rvTextures = Utils.findRequiredViewAsType(view, R.id.rvTextures, "field 'rvTextures'", RecyclerView.class);
        stickerParentFragment.btn_shadow_color = Utils.findRequiredViewAsType(view, R.id.btn_shadow_color, "field 'btn_shadow_color'", ImageView.class);
        stickerParentFragment.text_tool_font = Utils.findRequiredViewAsType(view, R.id.text_tool_font, "field 'text_tool_font'", RelativeLayout.class);
        stickerParentFragment.text_tool_text_config = Utils.findRequiredViewAsType(view, R.id.text_tool_text_config, "field 'text_tool_text_config'", RelativeLayout.class);
        stickerParentFragment.text_tool_alignment = Utils.findRequiredViewAsType(view, R.id.text_tool_alignment, "field 'text_tool_alignment'", RelativeLayout.class);
        stickerParentFragment.text_tool_color = Utils.findRequiredViewAsType(view, R.id.text_tool_color, "field 'text_tool_color'", RelativeLayout.class);
        stickerParentFragment.text_tool_shadow_color = Utils.findRequiredViewAsType(view, R.id.text_tool_shadow_color, "field 'text_tool_shadow_color'", RelativeLayout.class);
        stickerParentFragment.text_tool_textures = Utils.findRequiredViewAsType(view, R.id.text_tool_textures, "field 'text_tool_textures'", RelativeLayout.class);
        stickerParentFragment.text_tool_opacity = Utils.findRequiredViewAsType(view, R.id.text_tool_opacity, "field 'text_tool_opacity'", RelativeLayout.class);
        stickerParentFragment.cv_font = Utils.findRequiredViewAsType(view, R.id.cv_font, "field 'cv_font'", RelativeLayout.class);
        stickerParentFragment.cv_aligment = Utils.findRequiredViewAsType(view, R.id.cv_aligment, "field 'cv_aligment'", RelativeLayout.class);
        stickerParentFragment.cv_text_color = Utils.findRequiredViewAsType(view, R.id.cv_text_color, "field 'cv_text_color'", RelativeLayout.class);
        stickerParentFragment.cv_texture = Utils.findRequiredViewAsType(view, R.id.cv_texture, "field 'cv_texture'", RelativeLayout.class);
        stickerParentFragment.cv_shadow_color = Utils.findRequiredViewAsType(view, R.id.cv_shadow_color, "field 'cv_shadow_color'", RelativeLayout.class);
        stickerParentFragment.cv_text_opacity = Utils.findRequiredViewAsType(view, R.id.cv_text_opacity, "field 'cv_text_opacity'", RelativeLayout.class);
        stickerParentFragment.btn_right_align = Utils.findRequiredViewAsType(view, R.id.btn_right_align, "field 'btn_right_align'", ImageButton.class);
        stickerParentFragment.btn_left_align = Utils.findRequiredViewAsType(view, R.id.btn_left_align, "field 'btn_left_align'", ImageButton.class);
        stickerParentFragment.btn_centre_align = Utils.findRequiredViewAsType(view, R.id.btn_centre_align, "field 'btn_centre_align'", ImageButton.class);
    }

    /**
     * target is copied to a local and nulled before any field is touched, so a repeat call hits
     * the guard and throws instead of running again. Every field the constructor set is then reset
     * to null, so the fragment stops referencing these views. The views themselves are not
     * modified.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        StickerParentFragment stickerParentFragment = this.target;
        if (stickerParentFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        stickerParentFragment.stickerView = null;
        stickerParentFragment.cont_stickers = null;
        stickerParentFragment.cont_text = null;
        stickerParentFragment.sb_text_opacity = null;
        stickerParentFragment.sb_text_size = null;
        stickerParentFragment.sb_drawable_opacity = null;
        stickerParentFragment.textSelected = null;
        stickerParentFragment.loading_indicator_view = null;
        stickerParentFragment.rvFonts = null;
        stickerParentFragment.rvColors = null;
        stickerParentFragment.rvShadowColors = null;
        stickerParentFragment.rvTextures = null;
        stickerParentFragment.btn_shadow_color = null;
        stickerParentFragment.text_tool_font = null;
        stickerParentFragment.text_tool_text_config = null;
        stickerParentFragment.text_tool_alignment = null;
        stickerParentFragment.text_tool_color = null;
        stickerParentFragment.text_tool_shadow_color = null;
        stickerParentFragment.text_tool_textures = null;
        stickerParentFragment.text_tool_opacity = null;
        stickerParentFragment.cv_font = null;
        stickerParentFragment.cv_aligment = null;
        stickerParentFragment.cv_text_color = null;
        stickerParentFragment.cv_texture = null;
        stickerParentFragment.cv_shadow_color = null;
        stickerParentFragment.cv_text_opacity = null;
        stickerParentFragment.btn_right_align = null;
        stickerParentFragment.btn_left_align = null;
        stickerParentFragment.btn_centre_align = null;
    }
}
