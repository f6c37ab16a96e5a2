// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener. Never called: no ad ever rewards.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
