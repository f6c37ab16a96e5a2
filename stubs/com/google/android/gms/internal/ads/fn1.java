// Stand-in for a Google Mobile Ads internal (a Dagger provider).
package com.google.android.gms.internal.ads;

public class fn1 implements w44 { public fn1(w44 settings) {} public Object b() { return null; } public static en1 c(jy settings) { return new en1(); } }
