// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads;

/**
 * Only the dismiss callback exists in this stub; the real class also has show, failed-to-show,
 * click and impression callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
