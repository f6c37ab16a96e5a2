// Stand-in for a Google Mobile Ads internal (Volley Response).
package com.google.android.gms.internal.ads;

public class y9 { public static y9 b(Object result, Object cacheEntry) { return new y9(); } }
