// Stand-in for iap_billing's BillingEventListener (the library is not served here); no store behind it.
// BillingConnector calls it on the main thread.
package com.azhar.iap_billing.listeners;

import com.azhar.iap_billing.BillingConnector;
import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.BillingResponse;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.List;

public interface BillingEventListener {
    void onProductsFetched(List<ProductInfo> productDetails);

    void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases);

    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
