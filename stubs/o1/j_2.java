// Stand-in for the Google Mobile Ads FullScreenContentCallback. Never called: no ad is ever shown.
package o1;

public abstract class j_2 {
    // onAdClicked
    public void a() {
    }

    // onAdDismissedFullScreenContent
    public void b() {
    }

    // onAdFailedToShowFullScreenContent
    public void c(a_2 adError) {
    }

    // onAdImpression
    public void d() {
    }

    // onAdShowedFullScreenContent
    public void e() {
    }
}
