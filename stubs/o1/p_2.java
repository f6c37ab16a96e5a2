// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener. Never called: no ad ever rewards.
package o1;

public interface p_2 {
    // onUserEarnedReward
    void a(g2.b_2 reward);
}
