// Stand-in for a Google Mobile Ads internal (a signal source wrapper).
package com.google.android.gms.internal.ads;

public class y71 { public y71(jl1 source, ia3 executor) {} public y71(lv1 source, ia3 executor) {} }
