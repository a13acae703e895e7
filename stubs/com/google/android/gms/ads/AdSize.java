// Stand-in for Google Mobile Ads' AdSize: a banner size that nothing reads.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored in this stub, unlike the real method, which derives the banner
        // height from it.
        return new AdSize();
    }
}
