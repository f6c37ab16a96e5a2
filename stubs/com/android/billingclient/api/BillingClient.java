// Stand-in for Play Billing's BillingClient. Makes no network or IPC call: setup answers
// BILLING_UNAVAILABLE, queries and purchase flows answer SERVICE_DISCONNECTED, and no purchase is
// ever reported.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    static final int SERVICE_DISCONNECTED = -1;
    static final int BILLING_UNAVAILABLE = 3;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> stateListener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> responseListener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED), null));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(SERVICE_DISCONNECTED);
    }

    // BillingClient.Builder
    public static class Builder {
        // The listener is never called: no purchase is ever reported.
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        // enablePendingPurchases
        public Builder b() {
            return this;
        }

        // build
        public BillingClient a() {
            return new BillingClient();
        }
    }
}
