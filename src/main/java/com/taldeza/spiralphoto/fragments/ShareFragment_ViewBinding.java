/*
 * Binds ShareFragment's view fields by id and sends clicks on the more, Insta and Snapchat buttons
 * to its onClick. It keeps those three buttons so unbind can detach their listeners. Every lookup
 * uses a findRequired call, so a missing id fails at bind time instead of leaving a null field.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    /**
     * These three button references are kept only so unbind can remove their click listeners.
     */
    private View viewMore;
    private View viewInsta;
    private View viewSnapchat;

    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        View view;
        target.iv_show_case = Utils.findRequiredViewAsType(source, R.id.iv_show_case, "field 'iv_show_case'", ImageView.class);
        target.cv_show_case = Utils.findRequiredViewAsType(source, R.id.cv_image_case, "field 'cv_show_case'", CardView.class);
        target.cv_video_case = Utils.findRequiredViewAsType(source, R.id.cv_video_case, "field 'cv_video_case'", CardView.class);
        // bottom is bound as a plain View with no type check, because the fragment only needs it
        // as a snackbar anchor.
        target.bottom = Utils.findRequiredView(source, R.id.basic_button2, "field 'bottom'");
        target.rlShowCase = Utils.findRequiredViewAsType(source, R.id.rl_show_case, "field 'rlShowCase'", RelativeLayout.class);
        target.mLinearVideo = Utils.findRequiredViewAsType(source, R.id.layout_video_view, "field 'mLinearVideo'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_loader, "field 'mVideoView'", VideoView.class);
        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.icon_video_play, "field 'mPlayView'", ImageView.class);
        // The chained assignment stores the button for unbind and reuses view to attach its
        // listener. DebouncingOnClickListener drops a repeat click that arrives in quick
        // succession.
        viewMore = view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewInsta = view = Utils.findRequiredView(source, R.id.insta, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewSnapchat = view = Utils.findRequiredView(source, R.id.snapchat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        // A second unbind throws, because target is cleared before any field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_show_case = null;
        target.cv_show_case = null;
        target.cv_video_case = null;
        target.bottom = null;
        target.rlShowCase = null;
        target.mLinearVideo = null;
        target.mVideoView = null;
        target.mPlayView = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the fragment after unbind.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewInsta.setOnClickListener(null);
        viewInsta = null;
        viewSnapchat.setOnClickListener(null);
        viewSnapchat = null;
    }
}
