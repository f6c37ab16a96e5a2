// Stand-in for a Google Mobile Ads internal (a component holding a set).
package com.google.android.gms.internal.ads;

public class k11 { public k11(java.util.Set set) {} }
