// Stand-in for a Google Mobile Ads internal (Dagger InstanceFactory).
package com.google.android.gms.internal.ads;

public class j44 { public static w44 a(Object instance) { return () -> instance; } }
