/*
 * A lazily built singleton creates the connector with the application context, listens for its
 * events and forwards each one to the caller's listener. The connector stays in a public static
 * field until destroyConnector releases it.
 */
package com.galvario.alphabats.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.azhar.iap_billing.BillingConnector;
import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.listeners.BillingEventListener;
import com.azhar.iap_billing.models.BillingResponse;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;
import com.galvario.alphabats.SharedPreference;

import java.util.Collections;
import java.util.List;

/**
 * Connects to the store for the remove-ads product. A remove_ads purchase, new or owned, is
 * recorded with SharedPreference.setBuyChoise(context, 1) before the listener hears of it, because
 * the screens only read that value.
 */
public class IapBillingManager {
    private static final String TAG = "IapBillingManager";
    private static IapBillingManager instance;
    public static BillingConnector billingConnector;

    /**
     * Created on the first call and reused afterwards; it has no instance fields, because the
     * connector is static.
     */
    public static IapBillingManager getInstance() {
        if (instance == null) {
            instance = new IapBillingManager();
        }
        return instance;
    }

    public void connectWithBillingConnector(Activity activity, BillingListener listener) {
        Context context = activity.getApplicationContext();
        // Each call builds and connects a new connector and overwrites the field; remove_ads is
        // its only non-consumable id.
        billingConnector = new BillingConnector(context, "YOUR_LICENSE_KEY")
                .setNonConsumableIds(Collections.singletonList(BillingConstants.ITEM_SKU_ADREMOVAL))
                .connect();
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(List<ProductInfo> productDetails) {
                listener.onGettingProductDetails(productDetails);
            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
                recordRemoveAds(context, purchases);
                listener.onPurchasedProducts(productType, purchases);
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
                recordRemoveAds(context, purchases);
                listener.onProductsPurchased(purchases);
            }

            @Override
            public void onBillingError(BillingConnector connector, BillingResponse response) {
                // Errors are only logged and the listener hears nothing, so the stored choice
                // stays as it was.
                Log.d(TAG, "onBillingError: " + response);
            }
        });
    }

    /**
     * This sets the choice to 1 for each matching purchase. Other products are ignored, an empty
     * list changes nothing, and nothing here ever sets the choice back to 0.
     */
    private static void recordRemoveAds(Context context, List<PurchaseInfo> purchases) {
        for (PurchaseInfo purchase : purchases) {
            if (BillingConstants.ITEM_SKU_ADREMOVAL.equals(purchase.getProduct())) {
                SharedPreference.setBuyChoise(context, 1);
            }
        }
    }

    /**
     * Nulling the field after release makes a second call do nothing, and the next connect builds
     * a fresh connector.
     */
    public static void destroyConnector() {
        if (billingConnector != null) {
            billingConnector.release();
            billingConnector = null;
        }
    }
}
