package com.taldeza.spiralphoto.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import b.l.b.ai;
import b.y;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;

import java.util.HashMap;

import org.c.a.d_2;

@y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0001\u00a2\u0006\u0002\b\u0007J\u0012\u0010\b\u001a\u00020\u00042\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0014\u00a8\u0006\u000b",
        e = {"Lcom/taldeza/spiralphoto/activities/ExitActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "onClick", "", "view", "Landroid/view/View;", "onClick$app_release", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"})
public final class ExitActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    public ExitActivity() {
    }

    @OnClick(a = {2131296399, 2131296952})
    public final void onClick$app_release(@d_2 View view) {
        ai.f(view, "view");
        switch (view.getId()) {
            case R.id.cancel:
                InterstitialAdHelper interstitialAdHelper = InterstitialAdHelper.getInstance(this);
                ai.b(interstitialAdHelper, "InterstitialSingleton.getInstance(this)");
                Intent intent = new Intent(this.getBaseContext(), MainActivity.class);
                this.startActivity(intent);
                this.m();
                if (interstitialAdHelper != null) {
                    interstitialAdHelper.tryShowAd();
                }
                break;
            case R.id.yes:
                m();
        }

    }

    @Override
    protected void onCreate(@org.c.a.e Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exit);
        ButterKnife.a((Activity) this);
    }

    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
