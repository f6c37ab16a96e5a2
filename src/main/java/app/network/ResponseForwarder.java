/*
 * Adapts an le0 to the w9 interface, passing each ba given to a unchanged to the stored target's f
 * method.
 */
package app.network;

import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.le0;
import com.google.android.gms.internal.ads.w9;

final class ResponseForwarder implements w9 {
    final le0 target;

    ResponseForwarder(le0 listener) {
        this.target = listener;
    }

    @Override
    public final void a(ba response) {
        target.f(response);
    }
}
