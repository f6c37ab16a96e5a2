// Stand-in for Play Billing's SkuDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    // newBuilder
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The SKU list and type are both dropped here.
         */
        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        // build
        public SkuDetailsParams a() {
            return new SkuDetailsParams();
        }
    }
}
