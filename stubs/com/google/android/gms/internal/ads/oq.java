// Stand-in for a Google Mobile Ads internal (the ads flag list).
package com.google.android.gms.internal.ads;

public class oq { public static fq Y7 = new fq(); }
