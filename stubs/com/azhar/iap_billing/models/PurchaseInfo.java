// Stand-in for iap_billing's PurchaseInfo (the library is not served here); no store behind it.
package com.azhar.iap_billing.models;

public class PurchaseInfo {
    private final String product;
    private final String purchaseToken;
    private final int quantity;

    public PurchaseInfo(String product, String purchaseToken, int quantity) {
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
    }

    /** The product id. */
    public String getProduct() {
        return product;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }
}
