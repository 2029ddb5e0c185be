// Stand-in for the UMP consent SDK's ConsentForm (the SDK is not served here); no consent server behind it.
package com.google.android.ump;

/**
 * Lacks the show method that UMP's ConsentForm has.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
