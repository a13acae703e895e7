// Stand-in for Google Mobile Ads' AdListener: the ad events, which the stand-in never fires.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
