// Stand-in for Play Billing's SkuDetails. The client here never returns any; a test may build one.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * Built from fields here; Play Billing parses a JSON string.
     */
    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
