// Stand-in for the Google Mobile Ads MobileAds entry point. Starts nothing and loads nothing; it keeps the
// request configuration it is given, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    // initialize: reports completion on the main thread, as the SDK does.
    public static void a(Context context, final u1.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new u1.b_2()));
    }

    // setRequestConfiguration
    public static void b(o1.r_2 configuration) {
        requestConfiguration = configuration;
    }

    private static o1.r_2 requestConfiguration = new o1.r_2.a_2().a();

    public static o1.r_2 getRequestConfiguration() {
        return requestConfiguration;
    }
}
