// Stand-in for the Google Mobile Ads RewardedAdLoadCallback.
package g2;

public abstract class d_2 {
    // onAdFailedToLoad
    public void a(o1.k_2 loadAdError) {
    }

    // onAdLoaded
    public void b(c_2 ad) {
    }
}
