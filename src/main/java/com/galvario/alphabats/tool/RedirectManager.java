/*
 * Each public method picks a URL and starts an ACTION_VIEW intent for it. open logs a missing
 * handler instead of throwing, so with no app to show the page the tap does nothing.
 */
package com.galvario.alphabats.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galvario.alphabats.constant.MyConstant;

/**
 * Opens the app's outside pages: store listings, the more-apps page, YouTube and Facebook.
 */
public class RedirectManager {
    private static final String STORE = "market://details?id=";
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_HOME = "https://play.google.com/store/apps";
    private static final String FACEBOOK = "https://www.facebook.com/";
    private static final String YOUTUBE = "https://www.youtube.com/watch?v=HkfVy4ml2Kg&feature=youtu.be";

    public static void openFacebookURl(Activity activity) {
        open(activity, FACEBOOK);
    }

    public static void openYoutube(Activity activity) {
        String link = MyConstant.youtubeLink;
        // A configured link is used, trimmed of surrounding spaces. A null or empty link falls
        // back to the built-in video.
        open(activity, TextUtils.isEmpty(link) ? YOUTUBE : link.trim());
    }

    public static void rateUs(Activity activity) {
        // Uses this app's own package name, so the store shows this app's listing.
        showAppInStore(activity, activity.getPackageName());
    }

    public static void moreApps(Activity activity) {
        String link = MyConstant.moreAppLink;
        // The same fallback rule as openYoutube, except that this link is used untrimmed.
        open(activity, TextUtils.isEmpty(link) ? STORE_HOME : link);
    }

    /**
     * The store app's page of packageName, or the store's web page when no store app is there.
     */
    public static void showAppInStore(Activity activity, String packageName) {
        try {
            // The market scheme opens the store app directly. Only when no app handles it does the
            // web page open, through open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + packageName)));
        } catch (ActivityNotFoundException e) {
            open(activity, STORE_WEB + packageName);
        }
    }

    private static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.d("RedirectManager", "open: " + e);
        }
    }
}
