// Stand-in for Play Billing's BillingClient. Makes no network or IPC call: setup answers
// BILLING_UNAVAILABLE, queries and purchase flows answer SERVICE_DISCONNECTED, and no purchase is
// ever reported except through deliverPurchasesForTest, which only a test calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingClient {
    static final int SERVICE_DISCONNECTED = -1;
    static final int BILLING_UNAVAILABLE = 3;

    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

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

    // Test hook only: hands the given result and purchases to the game's PurchasesUpdatedListener.
    public void deliverPurchasesForTest(BillingResult result, List<Purchase> purchases) {
        listener.onPurchasesUpdated(result, purchases);
    }

    // BillingClient.Builder
    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        // enablePendingPurchases
        public Builder b() {
            return this;
        }

        // build
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
