// Stand-in for a Google Mobile Ads internal (an executor service).
package com.google.android.gms.internal.ads;

public interface ia3 {}
