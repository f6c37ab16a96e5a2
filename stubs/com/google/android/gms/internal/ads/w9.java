// Stand-in for a Google Mobile Ads internal (Volley Response.ErrorListener).
package com.google.android.gms.internal.ads;

public interface w9 { void a(ba error); }
