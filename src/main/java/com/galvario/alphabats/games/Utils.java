/*
 * Two thin full-screen helpers: one sets the window's fullscreen flag, the other passes the dialog
 * to RemoveBackButton.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import com.galvario.alphabats.tool.RemoveBackButton;

public class Utils {

    public static void hideStatusBar(Activity activity) {
        // The flag and the mask are both FLAG_FULLSCREEN, so only that bit changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavigationDialog(Dialog dialog) {
        RemoveBackButton.hideNavigationDialog(dialog);
    }
}
