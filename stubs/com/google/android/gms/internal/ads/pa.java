// Stand-in for a Google Mobile Ads internal (Volley HttpHeaderParser).
package com.google.android.gms.internal.ads;

public class pa { public static Object b(o9 response) { return null; } }
