// Stand-in for a Google Mobile Ads internal (a network request logger).
package com.google.android.gms.internal.ads;

public class rd0 { public rd0(Object owner) {} public void d(String url, String method, Object headers, Object body) {} public void f(java.util.Map<String, String> headers, int status) {} public void h(byte[] body) {} public static boolean k() { return false; } }
