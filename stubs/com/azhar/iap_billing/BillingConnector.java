// Stand-in for iap_billing's BillingConnector (the library is not served here): no store behind it.
// Nothing is ever bought through it; only a test's own call to recordPurchaseForTest records a purchase.
//
// API (every listener call is posted to the main thread, so the listener may be set after connect()):
//   new BillingConnector(Context context, String base64Key)
//   BillingConnector setNonConsumableIds(List<String> productIds)  - the products this app sells
//   BillingConnector connect()  - reports onProductsFetched(one ProductInfo per id), then
//                                 onPurchasedProductsFetched(ProductType.INAPP, owned purchases: none
//                                 unless a test recorded one)
//   void setBillingEventListener(BillingEventListener listener)  - listeners.BillingEventListener
//   void purchase(Activity activity, String productId)  - reports onBillingError(this,
//                                 BillingResponse(ErrorType.USER_CANCELED, ...)): not bought
//   void release()  - disconnects; no more calls reach the listener
//   static void recordPurchaseForTest(String productId)  - for tests only: every connected connector
//                                 reports onProductsPurchased([that product]), and later connects
//                                 report it as owned
package com.azhar.iap_billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhar.iap_billing.enums.ErrorType;
import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.listeners.BillingEventListener;
import com.azhar.iap_billing.models.BillingResponse;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingConnector {
    private static final Map<String, PurchaseInfo> owned = new LinkedHashMap<>();
    private static final List<BillingConnector> connected = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> nonConsumableIds = Collections.emptyList();
    private BillingEventListener listener;

    public BillingConnector(Context context, String base64Key) {
    }

    public BillingConnector setNonConsumableIds(List<String> productIds) {
        nonConsumableIds = new ArrayList<>(productIds);
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    public BillingConnector connect() {
        List<PurchaseInfo> purchases;
        synchronized (connected) {
            if (!connected.contains(this)) {
                connected.add(this);
            }
            purchases = new ArrayList<>(owned.values());
        }
        List<ProductInfo> products = new ArrayList<>();
        for (String id : nonConsumableIds) {
            products.add(new ProductInfo(id));
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onProductsFetched(products);
                listener.onPurchasedProductsFetched(ProductType.INAPP, purchases);
            }
        });
        return this;
    }

    /** There is no store to pay: the purchase ends as cancelled. */
    public void purchase(Activity activity, String productId) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onBillingError(this, new BillingResponse(ErrorType.USER_CANCELED,
                        "No store: " + productId + " was not bought"));
            }
        });
    }

    public void release() {
        synchronized (connected) {
            connected.remove(this);
        }
        listener = null;
    }

    /** For tests only: forgets every purchase a test recorded. */
    public static void clearPurchasesForTest() {
        synchronized (connected) {
            owned.clear();
        }
    }

    /** For tests only: records productId as bought and tells every connected connector. */
    public static void recordPurchaseForTest(String productId) {
        PurchaseInfo purchase = new PurchaseInfo(productId, UUID.randomUUID().toString(), 1);
        List<BillingConnector> targets;
        synchronized (connected) {
            owned.put(productId, purchase);
            targets = new ArrayList<>(connected);
        }
        for (BillingConnector connector : targets) {
            connector.mainHandler.post(() -> {
                if (connector.listener != null) {
                    connector.listener.onProductsPurchased(Collections.singletonList(purchase));
                }
            });
        }
    }
}
