// Stand-in for a Google Mobile Ads internal (Dagger Preconditions).
package com.google.android.gms.internal.ads;

public class q44 { public static Object b(Object reference) { return reference; } }
