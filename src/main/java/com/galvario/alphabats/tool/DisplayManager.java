/*
 * Two static lookups of the default display's real size, each filling a new DisplayMetrics.
 */
package com.galvario.alphabats.tool;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Full screen size in px, bars included, since the screens run immersive.
 */
public class DisplayManager {

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas of the system bars, unlike getMetrics.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
