// Stand-in for a Google Mobile Ads internal (Volley Request).
package com.google.android.gms.internal.ads;

public abstract class s9 { private final w9 errorListener; public s9(int method, String url, w9 errorListener) { this.errorListener = errorListener; } protected abstract void x(Object response); protected abstract y9 j(o9 networkResponse); /** deliverError: the queue hands a failed request's error to its error listener. */ public void deliverError(ba error) { errorListener.a(error); } }
