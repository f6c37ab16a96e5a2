// Stand-in for a Google Mobile Ads internal (a Dagger-style Factory).
package com.google.android.gms.internal.ads;

public interface i44 extends w44 {}
