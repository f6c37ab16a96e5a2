// Stand-in for a Google Mobile Ads internal (Dagger DoubleCheck).
package com.google.android.gms.internal.ads;

public class h44 { public static w44 c(w44 provider) { return provider; } }
