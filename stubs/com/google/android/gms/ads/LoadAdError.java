// Stand-in for the Google Mobile Ads LoadAdError: the error every ad load ends with here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
