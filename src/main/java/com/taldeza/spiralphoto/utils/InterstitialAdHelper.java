package com.taldeza.spiralphoto.utils;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad: it is loaded when the helper is first made (and reloaded after
 * each close by AppUtilityMethods), and shown only when it has loaded.
 */
public class InterstitialAdHelper {
    private static InterstitialAdHelper instance;
    private final InterstitialAd interstitialAd;

    private InterstitialAdHelper(Context context) {
        // Uses the application context, so the kept ad holds no activity.
        interstitialAd = AppUtilityMethods.Companion.getInstance().loadInterstitialAd(context.getApplicationContext());
    }

    public static synchronized InterstitialAdHelper getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is used; later contexts are ignored.
            instance = new InterstitialAdHelper(context);
        }
        return instance;
    }

    public void show() {
        // The result is dropped: an ad not yet loaded is simply skipped.
        tryShowAd();
    }

    /** True when a loaded ad was shown. */
    public boolean tryShowAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
