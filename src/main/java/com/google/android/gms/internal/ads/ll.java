/*
 * Subclass of le0 whose cancel first passes the owning rl to rl.e, then cancels as usual.
 */
package com.google.android.gms.internal.ads;

final class ll extends le0 {
    final rl g;

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        rl.e(this.g);
        return super.cancel(mayInterruptIfRunning);
    }

    ll(rl owner) {
        super();
        this.g = owner;
    }
}
