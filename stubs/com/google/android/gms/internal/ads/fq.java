// Stand-in for a Google Mobile Ads internal (an ads flag).
package com.google.android.gms.internal.ads;

public class fq {}
