// Stand-in for a Google Mobile Ads internal (the ads settings).
package com.google.android.gms.internal.ads;

public class jy {}
