// Stand-in for Play Billing's BillingResult.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    // getResponseCode (0 = OK)
    public int b() {
        return responseCode;
    }
}
