// Stand-in for the Google Mobile Ads RequestConfiguration.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {
        public Builder setMaxAdContentRating(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // Ignores the list, unlike the Mobile Ads builder, which keeps the test device ids in
            // the built configuration.
            return this;
        }

        public RequestConfiguration build() {
            RequestConfiguration configuration = new RequestConfiguration();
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
