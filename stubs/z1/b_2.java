// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback.
package z1;

public abstract class b_2 {
    // onAdFailedToLoad
    public void a(o1.k_2 loadAdError) {
    }

    // onAdLoaded
    public void b(a_2 ad) {
    }
}
