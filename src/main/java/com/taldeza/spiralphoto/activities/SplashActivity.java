/*
 * Shows the splash layout for three seconds, then starts MainActivity, finishes itself and calls
 * show() on the InterstitialAdHelper instance if one was returned. The delayed step is posted to a
 * Handler owned by the activity, and onDestroy removes all of that handler's pending callbacks, so
 * the switch can only happen while the splash is still alive. A small id-to-view cache serves
 * repeated lookups.
 */
package com.taldeza.spiralphoto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;

import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {
    private HashMap viewCache;
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable runs
     * on the UI thread, where starting an activity is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        InterstitialAdHelper helper = InterstitialAdHelper.getInstance(this);
        // After the delay, open the main screen and show the interstitial if one is available
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashActivity.this.getBaseContext(), MainActivity.class);
                SplashActivity.this.startActivity(intent);
                // Finishing here means Back on the main screen does not return to the splash.
                SplashActivity.this.finish();
                if (helper != null) {
                    helper.show();
                }
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the move to the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A null result from findViewById is stored, but the next call looks it up again, because get
     * returns null either way.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
