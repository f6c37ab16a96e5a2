// Stand-in for a Google Mobile Ads internal (a component value).
package com.google.android.gms.internal.ads;

public class gn1 {}
