/*
 * Exit confirmation screen: cancel starts MainActivity, finishes this screen and then tries an
 * interstitial, while yes only finishes this screen. Clicks arrive through
 * ExitActivity_ViewBinding once ButterKnife.bind runs in onCreate.
 */
package com.taldeza.spiralphoto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ExitActivity extends AppCompatActivity {
    /**
     * Created lazily by findViewCached; maps a view id to its view.
     */
    private HashMap viewCache;

    public ExitActivity() {
    }

    @OnClick({R.id.cancel, R.id.yes})
    public final void onClick(@NonNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        switch (view.getId()) {
            case R.id.cancel:
                // The helper is fetched first, but the ad attempt runs only after MainActivity is
                // started and this screen is finished.
                InterstitialAdHelper interstitialAdHelper = InterstitialAdHelper.getInstance(this);
                Intrinsics.checkExpressionValueIsNotNull(interstitialAdHelper, "InterstitialSingleton.getInstance(this)");
                Intent intent = new Intent(this.getBaseContext(), MainActivity.class);
                this.startActivity(intent);
                this.finish();
                if (interstitialAdHelper != null) {
                    interstitialAdHelper.tryShowAd();
                }
                break;
            case R.id.yes:
                finish();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exit);
        ButterKnife.bind(this);
    }

    /**
     * Looks up each id once and caches the result. A null result is cached too, but since get also
     * returns null for it, that id is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Call this once views are replaced, otherwise findViewCached returns the old views.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
