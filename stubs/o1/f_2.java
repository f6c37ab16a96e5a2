// Stand-in for the Google Mobile Ads AdRequest (with its Builder as a_2). Holds nothing: no ad ever loads.
package o1;

import android.os.Bundle;

public class f_2 {

    // AdRequest.Builder
    public static class a_2 {
        // addNetworkExtrasBundle
        public a_2 b(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        // build
        public f_2 c() {
            return new f_2();
        }
    }
}
