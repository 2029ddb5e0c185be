// Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads.initialization;

/**
 * An empty class in this stub; the real type is an interface that gives each adapter's status.
 */
public class InitializationStatus {
}
