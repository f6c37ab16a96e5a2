// Stand-in for a Google Mobile Ads internal (the executor holder).
package com.google.android.gms.internal.ads;

public class ge0 { public static ia3 a; }
