/*
 * Builds a y71 on the shared ge0.a executor. Both the first and third providers are read on every
 * call, and the boolean flag oq.Y7, read through w1.h_2, picks which source the y71 gets.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements i44 {
    private final w44 a;
    private final w44 b;
    private final w44 c;

    @Override
    public final Object b() {
        jl1 defaultSource = (jl1) this.a.b();
        ia3 executor = ge0.a;
        q44.b(executor);
        lv1 flaggedSource = (lv1) this.c.b();
        fq flag = oq.Y7;
        // When the flag is true, the lv1 from the third provider is used; otherwise the jl1 from
        // the first provider is used.
        if (((Boolean) w1.h_2.c().b(flag)).booleanValue()) {
            return new y71(flaggedSource, executor);
        }
        return new y71(defaultSource, executor);
    }

    public ll1(w44 provider, w44 provider2, w44 provider3) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
    }
}
