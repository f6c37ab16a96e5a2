// Stand-in for the Google Mobile Ads InterstitialAd. No interstitial ever loads: every load fails.
package z1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {

    // load: answers onAdFailedToLoad on the main thread; never onAdLoaded.
    public static void b(Context context, String adUnitId, o1.f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new o1.k_2("No ad loaded (stand-in)")));
    }

    // setFullScreenContentCallback
    public abstract void c(o1.j_2 callback);

    // show
    public abstract void e(Activity activity);
}
