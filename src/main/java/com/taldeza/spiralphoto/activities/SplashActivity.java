package com.taldeza.spiralphoto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import b.l.b.bg;
import b.y;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;

import java.util.HashMap;

@y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014J\b\u0010\u0007\u001a\u00020\u0004H\u0014\u00a8\u0006\b", e = {"Lcom/taldeza/spiralphoto/activities/SplashActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "app_release"})
public final class SplashActivity extends AppCompatActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(@org.c.a.e Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final bg.h<InterstitialAdHelper> interstitialHelper = new bg.h<>();
        InterstitialAdHelper helper = InterstitialAdHelper.getInstance(this);
        interstitialHelper.a = helper;
        // After the delay, open the main screen and show the interstitial if one is available
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent it = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(it);
                SplashActivity.this.m();
                if (((InterstitialAdHelper) interstitialHelper.a) != null) {
                    ((InterstitialAdHelper) interstitialHelper.a).show();
                }
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
