// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

public class BillingFlowParams {

    // newBuilder
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The details are dropped here; Play Billing's builder keeps them.
         */
        public Builder setSkuDetails(SkuDetails details) {
            return this;
        }

        // build
        public BillingFlowParams a() {
            return new BillingFlowParams();
        }
    }
}
