// Stand-in for a Google Mobile Ads internal (a Dagger-style Provider).
package com.google.android.gms.internal.ads;

public interface w44 { Object b(); }
