/*
 * All state is static, so every screen shares one cached ad, one loading flag and one listener.
 * createAd loads into the cache, showInterstitial empties it, and after that the next createAd can
 * load again.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial ad: createAd preloads one, showInterstitial shows it if one is loaded.
 */
public class MyAdmob {
    private static InterstitialAd interstitialAd;
    private static boolean loading;
    // The listener of the latest createAd call hears the load result and the close.
    private static AdListener listener;

    public interface AdListener {
        void OnLoad();

        void OnClose();

        void OnFailed();
    }

    public static void createAd(Activity activity, AdListener adListener) {
        listener = adListener;
        // An ad that is already loaded or still loading is reused, so there is never a second
        // request.
        if (interstitialAd != null || loading) {
            return;
        }
        loading = true;
        // Loading uses the application context, so the request does not hold the calling activity.
        InterstitialAd.load(activity.getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        loading = false;
                        interstitialAd = ad;
                        listener.OnLoad();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The cache stays null and loading is cleared, so the next createAd call
                        // tries again.
                        loading = false;
                        Log.d("MyAdmob", "onAdFailedToLoad: " + loadAdError);
                        listener.OnFailed();
                    }
                });
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd == null) {
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The cache is cleared before show, so the same ad is never shown twice and createAd may
        // start loading the next one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.OnClose();
            }
        });
        ad.show(activity);
    }
}
