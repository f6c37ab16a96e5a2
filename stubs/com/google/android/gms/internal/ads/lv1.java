// Stand-in for a Google Mobile Ads internal (a signal source).
package com.google.android.gms.internal.ads;

public class lv1 {}
