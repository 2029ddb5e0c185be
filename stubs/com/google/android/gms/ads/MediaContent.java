// Stand-in for Google Mobile Ads' MediaContent (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads;

/**
 * Declares no methods, unlike the real interface, which reports aspect ratio and video content.
 */
public interface MediaContent {
}
