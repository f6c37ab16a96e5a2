// Stand-in for a Google Mobile Ads internal (Volley Request).
package com.google.android.gms.internal.ads;

public abstract class s9 { public s9(int method, String url, w9 errorListener) {} protected abstract void x(Object response); protected abstract y9 j(o9 networkResponse); }
