// Stand-in for a Google Mobile Ads internal: the ads flag reader (every flag reads false).
package w1;

import com.google.android.gms.internal.ads.fq;

public class h_2 {
    public static h_2 c() { return new h_2(); }

    public Object b(fq flag) { return Boolean.FALSE; }
}
