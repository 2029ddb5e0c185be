/*
 * Applies one fixed set of system UI flags to the decor view of an activity's window or a dialog's
 * window.
 */
package com.galvario.alphabats.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Sticky immersive full screen: status and navigation bars hidden, shown again only for a moment
 * after a swipe from the edge.
 */
public class RemoveBackButton {
    /**
     * The LAYOUT flags lay content out as if the bars were absent, so nothing shifts when a swipe
     * shows them. IMMERSIVE_STICKY hides the bars again on its own.
     */
    private static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void hideBackButtonBar(Activity activity) {
        hide(activity.getWindow());
    }

    /**
     * Callers set FLAG_NOT_FOCUSABLE before this and clear it after show(), so the dialog does not
     * bring the bars back.
     */
    public static void hideNavigationDialog(Dialog dialog) {
        hide(dialog.getWindow());
    }

    private static void hide(Window window) {
        // A null window is skipped rather than throwing.
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(FLAGS);
        }
    }
}
