// Stand-in for iap_billing's ProductInfo (the library is not served here); no store behind it.
package com.azhar.iap_billing.models;

public class ProductInfo {
    private final String product;

    public ProductInfo(String product) {
        this.product = product;
    }

    /** The product id. */
    public String getProduct() {
        return product;
    }
}
