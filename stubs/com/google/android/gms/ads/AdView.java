// Stand-in for the Google Mobile Ads AdView (banner). A plain, empty View: it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    // The size only matters for a shown ad; none is shown.
    public void setAdSize(o1.g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    // loadAd: the request may be null; nothing is loaded.
    public void b(o1.f_2 request) {
    }

    // destroy
    public void a() {
    }

    // pause
    public void c() {
    }

    // resume
    public void d() {
    }
}
