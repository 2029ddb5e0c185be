/*
 * Callbacks that IapBillingManager forwards; before the purchase callbacks are called, it has
 * already recorded any remove_ads purchase.
 */
package com.galvario.alphabats.billing;

import androidx.annotation.NonNull;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.List;

/**
 * What IapBillingManager passes on from the billing connector.
 */
public interface BillingListener {
    /**
     * Details of the products the connector fetched, passed on unchanged.
     */
    void onGettingProductDetails(@NonNull List<ProductInfo> productInfoList);

    void onProductsPurchased(@NonNull List<PurchaseInfo> purchases);

    void onPurchasedProducts(@NonNull ProductType productType, @NonNull List<PurchaseInfo> purchases);
}
