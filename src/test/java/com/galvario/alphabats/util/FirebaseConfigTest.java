/*
 * Checks that constructing a FirebaseConfig on a live activity ends with its default values in
 * MyConstant's static fields once the main looper has run.
 */
package com.galvario.alphabats.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galvario.alphabats.constant.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseConfigTest {
    @Test
    public void remoteConfigDefaultsReachMyConstant() {
        // Each field starts opposite to the value the asserts expect, so the test passes only if
        // all three are written by FirebaseConfig.
        MyConstant.moreAppLink = null;
        MyConstant.showInHouseBanner = false;
        MyConstant.showNativeAd = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new FirebaseConfig(activity);
        // Runs any work FirebaseConfig posted to the main thread before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://play.google.com/store/apps", MyConstant.moreAppLink);
        assertTrue(MyConstant.showInHouseBanner);
        assertFalse(MyConstant.showNativeAd);
    }
}
