// Stand-in for Google Mobile Ads' AdSize (the SDK is not served here); no ad server behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner of the given width in dp, 15% of the screen height high, between 50 and 90 dp. */
    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
