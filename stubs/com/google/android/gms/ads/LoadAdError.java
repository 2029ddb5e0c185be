// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every load: there is no ad server, so no ad to fill the request. */
    public static LoadAdError noFill() {
        // The real LoadAdError has no such factory.
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
