// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
