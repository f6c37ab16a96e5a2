// Stand-in for the Google Mobile Ads AdRequest (with its Builder as a_2). Holds only its network extras: no ad
// ever loads.
package o1;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class f_2 {

    // AdRequest.Builder
    public static class a_2 {
        // addNetworkExtrasBundle
        public a_2 b(Class<?> adapterClass, Bundle extras) {
            this.extras.put(adapterClass, extras);
            return this;
        }

        // build
        public f_2 c() {
            f_2 request = new f_2();
            request.extras.putAll(extras);
            return request;
        }

        private final Map<Class<?>, Bundle> extras = new HashMap<>();
    }

    private final Map<Class<?>, Bundle> extras = new HashMap<>();

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }
}
