// Stand-in for the Google Mobile Ads AdSize (anchored adaptive banner size).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Ignores both arguments and carries no computed size.
        return new AdSize();
    }
}
