/*
 * Loads one AdMob native ad and shows it inside a given FrameLayout. loadNativeAd first
 * initializes the Mobile Ads SDK and builds an AdLoader only in the completion callback, with
 * video set to start unmuted. When an ad arrives, native_ad_layout is inflated,
 * populateContentAdView fills it, and it becomes the frame's only child. A failed load is only
 * logged and leaves the frame's previous content untouched.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvario.alphabats.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class NativeAd {

    /**
     * Every id below must exist in native_ad_layout with the matching type. The headline, body,
     * call-to-action and advertiser views are cast to TextView, and the image and icon views to
     * ImageView.
     */
    private static void populateContentAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {

        // Registers each asset view with the NativeAdView so the SDK knows which view shows which
        // asset; the getters below return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setImageView(adView.findViewById(R.id.ad_image));
        adView.setBodyView(adView.findViewById(R.id.ad_description));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.advertiser));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // The MediaView receives the ad's main media content, which can be a video or an image.
        mediaView.setMediaContent(nativeAd.getMediaContent());


        List<com.google.android.gms.ads.nativead.NativeAd.Image> images = nativeAd.getImages();

        // When the ad has no images, the ImageView keeps whatever the layout gave it.
        if (images.size()>0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the layout does not
        // shift when an ad lacks an icon.
        if ( icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        }else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is filled, to bind this ad object to the view.
        adView.setNativeAd(nativeAd);
    }

    public static void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        // Each call goes through MobileAds.initialize, and the ad request is made only inside its
        // completion callback, so loading never starts before the SDK reports ready.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();

                NativeAdOptions adOptions= new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                        .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                Log.d("NATIVE_AD", "onNativeAdLoaded: ");
                                // Inflating with a null parent ignores the root's layout
                                // attributes; addView below gives the view the frame's default
                                // layout params instead.
                                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                                populateContentAdView(nativeAd, nativeAdView);
                                // Removing the old children first keeps only the newest ad in the
                                // frame.
                                frameLayout.removeAllViews();
                                frameLayout.addView(nativeAdView);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("NATIVE_AD", "onAdFailedToLoad: "+loadAdError);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());

            }
        });
    }
}
