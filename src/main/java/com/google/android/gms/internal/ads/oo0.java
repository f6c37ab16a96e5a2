/*
 * Wires a component from a module, a context and settings. The constructor wraps itself and the
 * settings as w44 providers and chains them through fn1 and hn1 into h, which g() reads and casts.
 * b() builds a new io0 from the module and this component on each call.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class oo0 implements jn1 {
    private final oo0 d;
    private final Context a;
    private final fn0 c;
    final jy b;
    private final w44 e;
    private final w44 f;
    private final w44 g;
    private final w44 h;

    oo0(fn0 module, Context context, jy settings, no0 unused) {
        this.d = this;
        this.c = module;
        this.a = context;
        this.b = settings;
        // The self and settings providers must exist before fn1 and hn1 are built, because h
        // depends on both.
        this.e = j44.a(this);
        this.f = j44.a(settings);
        this.g = new fn1(this.f);
        this.h = h44.c(new hn1(this.e, this.g));
    }

    static Context a(oo0 component) {
        return component.a;
    }

    static en1 access$000(oo0 component) {
        return fn1.c(component.b);
    }

    @Override
    public final zm1 b() {
        return new io0(this.c, this.d, null);
    }

    @Override
    public final gn1 g() {
        return (gn1) this.h.b();
    }
}
