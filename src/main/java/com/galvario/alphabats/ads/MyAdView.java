/*
 * Places an adaptive AdMob banner inside a FrameLayout chosen by the caller, sized to the full
 * screen width of the activity passed to the constructor. SetAD builds and loads the view, and
 * asks getAdSize for its dimensions.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ad show method
 */
public class MyAdView {
    private Activity activity;
    public MyAdView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the width from the activity's default display, so the banner spans the whole screen
     * and not just the width of the target layout.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The ad size API takes its width in density-independent pixels, so the pixel width is
        // divided by density and truncated. For example, 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * show Admob banner ad
     * @param bannerLayout - Layout where you want to show banner.
     */
    public void SetAD(FrameLayout bannerLayout) {

        BaseAdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Clearing the layout first means a repeated call replaces the earlier banner instead of
        // stacking several.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);


        // The listener only logs success or failure; a failed load leaves the empty AdView in
        // place with no retry.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("BANNER_TEST", "onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("BANNER_TEST", "onAdLoaded: ");
            }
        });
    }

}
