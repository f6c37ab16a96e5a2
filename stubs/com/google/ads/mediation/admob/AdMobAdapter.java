// Stand-in for the Google Mobile Ads AdMob mediation adapter (used only as a class literal).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
