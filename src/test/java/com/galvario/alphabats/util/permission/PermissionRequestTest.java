/*
 * Checks that PermissionRequest.requestPermissionWrite calls onPermissionDialog when one requested
 * group is not granted, here with NOTIFICATION listed ahead of STORAGE and only the two media-read
 * permissions granted.
 */
package com.galvario.alphabats.util.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    @Test
    public void oneMissingPermissionAsksForThemAllWhateverItsPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // Only these two permissions are granted, so anything else the request needs stays denied.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // A one-slot array lets the anonymous listener record which callback ran, because a local
        // captured by it must be effectively final.
        String[] answer = new String[1];
        new PermissionRequest(app).requestPermissionWrite(new ArrayList<>(Arrays.asList(Permissions.NOTIFICATION, Permissions.STORAGE)),
                new OnPermissionListener() {
                    // Each callback writes a different word, so the assert tells which branch was
                    // taken; if none runs, answer[0] stays null and the assert fails.
                    public void onPermissionDialog(String[] permission) { answer[0] = "dialog"; }
                    public void onLowerVersionPermission(String[] permission) { answer[0] = "lower"; }
                    public void onUpperVersionPermission(String[] permission) { answer[0] = "granted"; }
                });
        // The answer is read straight after the call with no looper idle, so the listener must be
        // called before requestPermissionWrite returns.
        assertEquals("the notification permission is missing", "dialog", answer[0]);
    }
}
