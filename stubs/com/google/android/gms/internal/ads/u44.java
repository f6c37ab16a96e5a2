// Stand-in for a Google Mobile Ads internal (a set-providing Provider).
package com.google.android.gms.internal.ads;

public interface u44 extends w44 { java.util.Set b(); }
