// Stand-in for a Google Mobile Ads internal (a Dagger provider).
package com.google.android.gms.internal.ads;

public class hn1 implements w44 { public hn1(w44 component, w44 settings) {} public Object b() { return null; } }
