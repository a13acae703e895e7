/*
 * Binds BaseActivity's views in the ButterKnife style. The constructor looks up each view by id
 * under the given root, casts it, stores it on the target, and gives the back and done buttons
 * debounced listeners that call target.onClick. unbind undoes this by nulling the fields and
 * detaching the listeners, and may run only once.
 */
package com.taldeza.spiralphoto.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;
    private View doneView;
    private View backView;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity baseActivity){
        // Uses the window's decor view as root, so the activity's content must already be set.
        this(baseActivity, baseActivity.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View baseView){
        this.target = target;
        target.present_action_bar = Utils.findRequiredViewAsType(baseView, R.id.present_action_bar, "field 'present_action_bar'", ConstraintLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(baseView, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_done is both a field and a click target, so the raw view is also kept in doneView for
        // unbind.
        View view = Utils.findRequiredView(baseView, R.id.iv_done, "field 'iv_done' and method 'onClick'");
        target.iv_done = Utils.castView(view, R.id.iv_done, "field 'iv_done'", ImageView.class);
        doneView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap on done doesn't run handleClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);

            }
        });
        target.stop_all_actions = Utils.findRequiredViewAsType(baseView, R.id.stop_all_actions, "field 'stop_all_actions'", RelativeLayout.class);
        target.adViewContainer = Utils.findRequiredViewAsType(baseView, R.id.ad_view_container, "field 'adViewContainer'", ViewGroup.class);
        // iv_back has no field; the view is kept only in backView so its listener can be cleared.
        view = Utils.findRequiredView(baseView, R.id.iv_back, "method 'onClick'");

        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);

            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        BaseActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.present_action_bar = null;
        target.tv_title = null;
        target.iv_done = null;
        target.stop_all_actions = null;
        target.adViewContainer = null;


        doneView.setOnClickListener(null);
        doneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
