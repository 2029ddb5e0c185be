// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads;

/**
 * Only the load callbacks exist in this stub; the real AdListener also has click, close,
 * impression and open callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
