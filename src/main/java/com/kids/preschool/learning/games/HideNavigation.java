/*
 * One static call that passes the activity straight to RemoveBackButton, with nothing added before
 * or after.
 */
package com.kids.preschool.learning.games;

import android.app.Activity;

import com.galvario.alphabats.tool.RemoveBackButton;

/**
 * The name nine screens import; the work is RemoveBackButton's.
 */
public class HideNavigation {

    public static void hideBackButtonBar(Activity activity) {
        RemoveBackButton.hideBackButtonBar(activity);
    }
}
