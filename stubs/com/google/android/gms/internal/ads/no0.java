// Stand-in for a Google Mobile Ads internal (a synthetic-constructor marker).
package com.google.android.gms.internal.ads;

public final class no0 {}
