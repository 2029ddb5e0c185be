/*
 * Checks RedirectManager.showAppInStore and JsonManager.getData under Robolectric.
 * storeWithHandlerFor turns on activity checking and lets the package manager resolve a view
 * intent for one URL only, so starting any other intent fails. The two store tests then show the
 * market URL is started when it resolves and the web page otherwise. The JSON test reads a file
 * from an app directory, first absent and then written.
 */
package com.galvario.alphabats.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    private static final String MARKET = "market://details?id=com.example.game";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.example.game";

    private Activity storeWithHandlerFor(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With checking on, starting an intent that nothing resolves throws instead of being
        // recorded, so only the resolvable URL can be started.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        // Only an intent with this action and data resolves, so the other store URL finds no
        // handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
        return activity;
    }

    @Test
    public void showAppInStoreOpensTheStoreApp() {
        Activity activity = storeWithHandlerFor(MARKET);
        RedirectManager.showAppInStore(activity, "com.example.game");
        assertEquals(Uri.parse(MARKET), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void showAppInStoreFallsBackToTheWebPage() {
        Activity activity = storeWithHandlerFor(WEB);
        RedirectManager.showAppInStore(activity, "com.example.game");
        // With only the web URL resolvable, the started intent carries the web page, not the
        // market URL.
        assertEquals(Uri.parse(WEB), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void jsonManagerReadsTheSavedFileOrGivesEmptyText() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A missing file gives empty text rather than null or an exception.
        assertEquals("", JsonManager.getData(activity, "server_ad", "alphabets.txt"));
        // getData reads from this app directory, so the file is written there under the same name.
        try (FileWriter out = new FileWriter(new File(activity.getDir("server_ad", Context.MODE_PRIVATE), "alphabets.txt"))) {
            out.write("{\"folders\":[]}");
        }
        assertEquals("{\"folders\":[]}", JsonManager.getData(activity, "server_ad", "alphabets.txt"));
    }
}
