// Stand-in for a Google Mobile Ads internal (a component interface).
package com.google.android.gms.internal.ads;

public interface jn1 { zm1 b(); gn1 g(); }
