/*
 * Static pass-through to DisplayManager for the screen's height and width in pixels; it holds no
 * state and caches nothing.
 */
package com.galvario.alphabats;

import android.app.Activity;

import com.galvario.alphabats.tool.DisplayManager;

/**
 * Screen size in px, as DisplayManager gives it.
 */
public class ScreenWH {

    public static int getHeight(Activity activity) {
        return DisplayManager.getScreenHeight(activity);
    }

    public static int getWidth(Activity activity) {
        return DisplayManager.getScreenWidth(activity);
    }
}
