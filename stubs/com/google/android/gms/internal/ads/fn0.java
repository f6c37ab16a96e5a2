// Stand-in for a Google Mobile Ads internal (a Dagger module).
package com.google.android.gms.internal.ads;

public class fn0 {}
