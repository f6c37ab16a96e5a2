// Stand-in for the Google Mobile Ads RewardedAd. No rewarded ad ever loads, so no reward is ever given.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    // Answers onAdFailedToLoad on the main thread; never onAdLoaded.
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        // Sends no request and ignores the unit id and request, unlike the SDK, which fetches an
        // ad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError("No ad loaded (stand-in)")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener rewardListener);
}
