package com.taldeza.spiralphoto.activities;

import android.app.Activity;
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
    private HashMap _$_findViewCache;

    public ExitActivity() {
    }

    @OnClick({2131296399, 2131296952})
    public final void onClick$app_release(@NonNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        switch (view.getId()) {
            case R.id.cancel:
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
        ButterKnife.bind((Activity) this);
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
