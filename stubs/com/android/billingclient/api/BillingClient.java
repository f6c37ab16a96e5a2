// Stand-in for Play Billing's BillingClient. Makes no network or IPC call: setup answers
// BILLING_UNAVAILABLE, queries and purchase flows answer SERVICE_DISCONNECTED, acknowledgements and
// consumptions get no answer, and no purchase is ever reported: only a test hands one to the game's
// listener (reportPurchasesForTest).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingClient {
    static final int SERVICE_DISCONNECTED = -1;
    static final int BILLING_UNAVAILABLE = 3;

    private final PurchasesUpdatedListener purchasesListener;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while Play Billing's builder keeps it to bind to the store.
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

    public void acknowledgePurchase(AcknowledgePurchaseParams params, a_2 listener) {
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
    }

    // Not in Play Billing: only a test calls it, to report purchases as the store would.
    public void reportPurchasesForTest(int responseCode, List<Purchase> purchases) {
        purchasesListener.onPurchasesUpdated(new BillingResult(responseCode), purchases);
    }

    // BillingClient.Builder
    public static class Builder {
        private PurchasesUpdatedListener listener;

        // The listener is called only by reportPurchasesForTest.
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
            // Builds even when no listener was set, where Play Billing's build throws.
            return new BillingClient(listener);
        }
    }
}
