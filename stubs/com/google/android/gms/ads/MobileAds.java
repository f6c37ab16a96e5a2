// Stand-in for the Google Mobile Ads MobileAds entry point. Starts nothing and loads nothing; it keeps the
// request configuration it is given, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    // Reports completion on the main thread, as the SDK does.
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Starts nothing and passes an empty status, unlike the Mobile Ads SDK, which reports once
        // its startup is done.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
