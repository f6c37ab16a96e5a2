// Stand-in for a Google Mobile Ads internal (Volley VolleyError).
package com.google.android.gms.internal.ads;

public class ba extends Exception {}
