// Stand-in for the Google Mobile Ads RequestConfiguration (with its Builder as a_2).
package o1;

import java.util.List;

public class r_2 {

    // RequestConfiguration.Builder
    public static class a_2 {
        // setMaxAdContentRating
        public a_2 b(String maxAdContentRating) {
            return this;
        }

        // setTestDeviceIds
        public a_2 c(List<String> testDeviceIds) {
            return this;
        }

        // build
        public r_2 a() {
            return new r_2();
        }
    }
}
