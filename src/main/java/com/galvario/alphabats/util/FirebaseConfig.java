/*
 * Loads remote settings from Firebase Remote Config into static fields of MyConstant. When a
 * FirebaseApp is initialized, the constructor gets the Remote Config instance, sets a one-hour
 * minimum fetch interval and local defaults from an XML resource, then starts fetchAndActivate.
 * When that task finishes, whether it succeeded or not, getConfigData copies the more-apps link
 * and two ad flags into MyConstant. The context must be an Activity, because the completion
 * listener is scoped to it.
 */
package com.galvario.alphabats.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galvario.alphabats.R;
import com.galvario.alphabats.constant.MyConstant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseConfig {
    private final String TAG = "FirebaseConfig";
    private Context con;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FirebaseConfig(Context con) {
        try {
            this.con = con;
            // Without an initialized FirebaseApp the field stays null, so the next call throws,
            // the catch below logs it, and no fetch starts.
            if (!FirebaseApp.getApps(con).isEmpty()) {
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            }
            // With 3600 seconds, a fetch made within an hour of the last one is served from the
            // cached values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();

            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            fetchConfigData();
        } catch (Exception e) {
            Log.d(TAG, "FirebaseConfig: error: " + e);
            e.printStackTrace();
        }
    }

    private void fetchConfigData() {
        try {
            // The listener is bound to the Activity, so it is removed when that Activity stops; a
            // non-Activity context fails the cast and is logged below.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener((Activity) con, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                boolean updated = task.getResult();
                                Log.d(TAG, "Config params updated: " + updated);
                            }
                            // Runs even when the fetch fails, so MyConstant gets the last
                            // activated values or the defaults.
                            getConfigData();
                        }
                    });
        } catch (Exception e) {
            Log.d(TAG, "fetchConfigData: error: " + e);
            e.printStackTrace();
        }
    }

    public void getConfigData() {
        try {
            MyConstant.moreAppLink = mFirebaseRemoteConfig.getString("moreapps_link");
            MyConstant.showInHouseBanner = mFirebaseRemoteConfig.getBoolean("inhousebanner_show");
            MyConstant.showNativeAd = mFirebaseRemoteConfig.getBoolean("nativead_show");

            Log.d(TAG, "getConfigData: moreApps " + mFirebaseRemoteConfig.getString("moreapps_link"));
            // The boolean keys are logged through getString, which shows their raw stored text.
            Log.d(TAG, "getConfigData: inhousebanner_show " + mFirebaseRemoteConfig.getString("inhousebanner_show"));
            Log.d(TAG, "getConfigData: nativead_show " + mFirebaseRemoteConfig.getString("nativead_show"));

        } catch (Exception e) {
            Log.d(TAG, "getConfigData: error: " + e);
            e.printStackTrace();
        }
    }
}
