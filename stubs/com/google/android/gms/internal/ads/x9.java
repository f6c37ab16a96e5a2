// Stand-in for a Google Mobile Ads internal (Volley Response.Listener).
package com.google.android.gms.internal.ads;

public interface x9 { void a(Object response); }
