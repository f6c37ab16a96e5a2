/*
 * Lets an le0 act as an x9 by routing each object given to a into the inherited d method.
 */
package app.network;

import com.google.android.gms.internal.ads.le0;
import com.google.android.gms.internal.ads.x9;

final class ResultCallback extends le0 implements x9 {

    ResultCallback(GameContext context) {
        super();
    }

    @Override
    public final void a(Object o) {
        super.d(o);
    }
}
