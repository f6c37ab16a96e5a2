// Stand-in for the Google Mobile Ads RewardedAd. No rewarded ad ever loads, so no reward is ever given.
package g2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class c_2 {

    // load: answers onAdFailedToLoad on the main thread; never onAdLoaded.
    public static void b(Context context, String adUnitId, o1.f_2 request, final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new o1.k_2("No ad loaded (stand-in)")));
    }

    // setFullScreenContentCallback
    public abstract void c(o1.j_2 callback);

    // show
    public abstract void d(Activity activity, o1.p_2 rewardListener);
}
