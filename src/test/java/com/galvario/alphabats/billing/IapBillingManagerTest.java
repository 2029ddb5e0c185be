/*
 * Checks that the remove-ads flag in SharedPreference is written only once a purchase is actually
 * recorded. The listener logs each callback into heard, including the flag's value at that moment.
 * Asking BillingConnector to purchase leaves the flag at 0, and
 * BillingConnector.recordPurchaseForTest then brings it to 1. The @After method destroys the
 * static connector and clears the recorded purchases, so the next test starts with none.
 */
package com.galvario.alphabats.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.azhar.iap_billing.BillingConnector;
import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;
import com.galvario.alphabats.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapBillingManagerTest {
    /**
     * Callback log in arrival order; it is compared whole at the end, so any extra, missing or
     * reordered callback fails the test.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void forgetPurchases() {
        // billingConnector is a static field of IapBillingManager, so without this it would
        // outlive the test along with its activity and listener.
        IapBillingManager.destroyConnector();
        BillingConnector.clearPurchasesForTest();
    }

    @Test
    public void removeAdsIsRecordedOnlyWhenBought() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IapBillingManager.getInstance().connectWithBillingConnector(activity, new BillingListener() {
            @Override
            public void onGettingProductDetails(List<ProductInfo> productInfoList) {
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
                // The flag is read inside the callback, so "buy=1" in the log shows it was already
                // stored when onProductsPurchased ran.
                heard.add("bought " + purchases.get(0).getProduct()
                        + " buy=" + SharedPreference.getBuyChoise(activity));
            }

            @Override
            public void onPurchasedProducts(ProductType productType, List<PurchaseInfo> purchases) {
                // Expected once, with 0 purchases, because nothing has been recorded when the
                // connector reports owned products.
                heard.add("owned " + purchases.size());
            }
        });
        assertNotNull(IapBillingManager.billingConnector);
        IapBillingManager.billingConnector.purchase(activity, BillingConstants.ITEM_SKU_ADREMOVAL);
        // Runs any posted billing callbacks before the assertion below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SharedPreference.getBuyChoise(activity));

        BillingConnector.recordPurchaseForTest(BillingConstants.ITEM_SKU_ADREMOVAL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPreference.getBuyChoise(activity));
        // The owned-products report from connecting comes first, followed by the purchase with the
        // flag already written.
        assertEquals(List.of("owned 0", "bought remove_ads buy=1"), heard);
    }
}
