/*
 * A read, an increment and a write of one stored integer, then a hand-off: the count is saved
 * before MainActivity starts, and MainActivity reads the static copy.
 */
package com.galvario.alphabats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Counts the app's launches, then opens the menu and finishes itself. It shows no layout.
 */
public class WelcomeActivity extends Activity {
    /**
     * Launches so far, this one included. MainActivity offers the rate dialog when it is a
     * multiple of 3.
     */
    public static int appStartTimes;
    /**
     * MainActivity sets this once it has shown the rate dialog, so it shows at most once per
     * process.
     */
    public static boolean showRateDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference launches = new SharedPreference("pref_name_app_start", "pref_key_app_start");
        // The stored value covers earlier launches and adding one counts this launch, e.g. a
        // stored 2 gives 3, which passes MainActivity's multiple-of-3 check.
        appStartTimes = launches.getValue(this) + 1;
        launches.save(this, appStartTimes);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
