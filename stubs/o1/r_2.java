// Stand-in for the Google Mobile Ads RequestConfiguration (with its Builder as a_2).
package o1;

import java.util.List;

public class r_2 {

    // RequestConfiguration.Builder
    public static class a_2 {
        // setMaxAdContentRating
        public a_2 b(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        // setTestDeviceIds
        public a_2 c(List<String> testDeviceIds) {
            return this;
        }

        // build
        public r_2 a() {
            r_2 configuration = new r_2();
            configuration.maxAdContentRating = maxAdContentRating;
            return configuration;
        }

        private String maxAdContentRating = "";
    }

    private String maxAdContentRating;

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }
}
