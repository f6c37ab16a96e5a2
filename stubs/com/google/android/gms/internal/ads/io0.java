// Stand-in for a Google Mobile Ads internal (a sub-component implementation).
package com.google.android.gms.internal.ads;

final class io0 implements zm1 { io0(fn0 module, oo0 component, no0 unused) {} }
