// Stand-in for a Google Mobile Ads internal (Volley NetworkResponse).
package com.google.android.gms.internal.ads;

public class o9 { public int a; public byte[] b; public java.util.Map<String, String> c; }
