// Stand-in for a Google Mobile Ads internal (a future owner).
package com.google.android.gms.internal.ads;

public class rl { static void e(rl owner) {} }
