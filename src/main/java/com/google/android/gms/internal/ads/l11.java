/*
 * Each b() call casts the held w44 to u44, reads its Set and wraps it in a new k11.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l11 implements i44 {
    private final w44 a;

    @Override
    public final Object b() {
        Set set = ((u44) this.a).b();
        return new k11(set);
    }

    public l11(w44 providerCollector) {
        this.a = providerCollector;
    }
}
