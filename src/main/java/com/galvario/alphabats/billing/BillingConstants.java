/*
 * A single shared constant, so the billing code and the purchase checks compare against the same
 * product id.
 */
package com.galvario.alphabats.billing;

public class BillingConstants {
    // The in-app product that removes the ads; the same id as BillingManager's.
    public static final String ITEM_SKU_ADREMOVAL = "remove_ads";
}
