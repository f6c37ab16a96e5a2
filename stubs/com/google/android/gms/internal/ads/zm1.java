// Stand-in for a Google Mobile Ads internal (a sub-component).
package com.google.android.gms.internal.ads;

public interface zm1 {}
