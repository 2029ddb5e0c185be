/*
 * Wraps a Play Billing client for the single in-app product "remove_ads". The constructor builds
 * the client and connects. A successful setup runs a purchase query, then loads the product
 * details into mskuDetailsList for a later initiatePurchageFlow call. An owned purchase, whether
 * found at startup or reported after buying, stores choice 1 through SharedPreference.setBuyChoise
 * and hides the activity's removeAdsButton. New purchases are also acknowledged.
 * executeServiceRequest runs a request right away when connected and reconnects first otherwise.
 */
package com.galvario.alphabats;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Purchases are matched against this product id when the store reports them.
     */
    public static String ITEM_SKU_ADREMOVAL = "remove_ads";


    MainActivity activity;
    BillingClient billingClient;
    String sku = "remove_ads";
    String pendingPayload = "";
    int responseCode;
    /**
     * Set only by the connection listener and read by executeServiceRequest to decide whether a
     * reconnect is needed.
     */
    boolean connected = false;
    /**
     * Filled asynchronously after each successful setup, with entries appended rather than
     * replaced. It is empty until the first details response arrives.
     */
    public List<SkuDetails> mskuDetailsList = new ArrayList<>();


    /**
     * The activity must be a MainActivity, or the cast throws ClassCastException. Play Billing
     * requires enablePendingPurchases before build.
     */
    public BillingManager(Activity activity) {
        this.activity = (MainActivity) activity;

        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                queryPurchage();
            }
        });

    }


    /**
     * When not connected, the runnable becomes the connection callback, so it runs only if setup
     * returns OK. If setup fails, the runnable is never run.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (connected)
            runnable.run();
        else
            startServiceConnection(runnable);
    }

    /**
     * Play Billing refunds purchases that are not acknowledged within three days. The
     * acknowledgement is sent through executeServiceRequest, so it waits for a connection.
     */
    public void AcknowledgePurchase(String purchageToke, String payload) {
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                AcknowledgePurchaseParams acknowledgePurchageParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchageToke).build();
                billingClient.acknowledgePurchase(acknowledgePurchageParams, listener);

            }
        });
    }


    /**
     * Opens the store purchase screen for the given details, usually taken from mskuDetailsList.
     * It does not go through executeServiceRequest, so the client must already be connected. The
     * outcome arrives in onPurchasesUpdated.
     */
    public void initiatePurchageFlow(SkuDetails skuDetails) {

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // Only purchases in the PURCHASED state unlock the feature. Pending ones are passed over
        // here and are neither recorded nor acknowledged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchage : list) {
                if (purchage.getSkus().contains(ITEM_SKU_ADREMOVAL)
                        && purchage.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SharedPreference.setBuyChoise(activity, 1);
                    activity.removeAdsButton.setVisibility(View.GONE);
                    AcknowledgePurchase(purchage.getPurchaseToken(), purchage.getDeveloperPayload());
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("BillingManager", "onPurchasesUpdated: Purchage Canceled" + billingResult.getResponseCode());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (list != null) {
                for (Purchase purchage : list) {
                    if (purchage.getSkus().contains(ITEM_SKU_ADREMOVAL)) {
                        Log.d("BillingManager", "onPurchasesUpdated: Item Already bought");
                    }
                }
            }
        } else {
            Log.d("BillingManager", "onPurchasesUpdated: error" + billingResult.getResponseCode());
        }
    }


    /**
     * Restores the ad-free state from purchases the account already owns. The flag is only ever
     * set here, never cleared, and an empty list changes nothing. Owned purchases found here are
     * not acknowledged.
     */
    public void queryPurchage() {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (!list.isEmpty()) {
                            for (Purchase purchage : list) {
                                if (purchage.getSkus().contains(ITEM_SKU_ADREMOVAL) && purchage.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    SharedPreference.setBuyChoise(activity, 1);
                                    activity.removeAdsButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * The details list can be null on failure. addAll(null) then throws NullPointerException,
     * which the catch absorbs. The log line runs as soon as the request is queued, before any
     * result.
     */
    public void querySkuDetailsAsync(String type, List<String> skulist) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skulist).setType(type).build();
                billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        try {
                            mskuDetailsList.addAll(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        Log.d("BillingManager", "querySkuDetailsAsync: getting data ");
    }


    /**
     * Returns a fresh mutable list each time, holding only the "remove_ads" id.
     */
    static public class GameSku {
        public static List<String> inapp() {
            List<String> skuList = new ArrayList<String>();
            skuList.add("remove_ads");
            return skuList;
        }
    }

    /**
     * On an OK result, connected is set before onConnect runs, so requests inside it run at once.
     * The details query follows right after. responseCode records every setup result, failures
     * included. A disconnect only clears the flag, and the next executeServiceRequest reconnects.
     */
    public void startServiceConnection(final Runnable onConnect) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
                Log.d("BillingManager", "onBillingServiceDisconnected: Connection Failed");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    connected = true;
                    if (onConnect != null) {
                        onConnect.run();
                    }
                    querySkuDetailsAsync(BillingClient.SkuType.INAPP, GameSku.inapp());

                    Log.d("BillingManager", "onBillingSetupFinished: connected");
                }
                responseCode = billingResult.getResponseCode();
            }
        });
    }
}
