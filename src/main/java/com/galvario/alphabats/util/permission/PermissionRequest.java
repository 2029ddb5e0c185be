/*
 * Turns Permissions categories into platform permission names chosen by the device's API level,
 * checks each against the context, and reports through one OnPermissionListener callback per
 * request. requestPermissionWrite stores the listener in a field before checkPermissionGranted
 * uses it, so checks must go through that method. The grant flag starts as null rather than false,
 * which is how an empty request is told apart.
 */
package com.galvario.alphabats.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionRequest {

    /**
     * Used only by hasPermission for the self-permission check.
     */
    private Context context;
    /**
     * Replaced on every requestPermissionWrite call; checkPermissionGranted calls it without a
     * null check.
     */
    private OnPermissionListener permissionListener;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * Below API 23 it always calls onLowerVersionPermission; otherwise it calls
     * onUpperVersionPermission when every entry is granted or the array is empty, else
     * onPermissionDialog. The Boolean argument is a local copy, so changes here never reach the
     * caller.
     */
    private void checkPermissionGranted(String[] permission, Boolean permissionGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // for MARSHMALLOW(API 23)
            // A missing permission ends the loop, so the flag is true only when every entry is
            // granted.
            for (String name : permission) {
                // Example: with READ_MEDIA_IMAGES granted and READ_MEDIA_VIDEO not, the flag goes
                // true, then false with a break, giving onPermissionDialog.
                if (hasPermission(name)) {
                    permissionGranted = true;
                    Log.v("TAG", "Permission " + permissionGranted);
                } else {
                    permissionGranted = false;
                    Log.v("TAG", "Permission2 " + permissionGranted);
                    break;
                }

                if (name.equals(Manifest.permission.READ_MEDIA_IMAGES)){
                    if (!hasPermission(name)){
                        permissionGranted = false;
                        break;
                    }
                }
            }

            // nothing to request counts as granted
            if (permissionGranted == null || permissionGranted){
                permissionListener.onUpperVersionPermission(permission);
            }else {
                permissionListener.onPermissionDialog(permission);
            }
        } else {
            // Before API 23 permissions are granted at install, so the names are passed on
            // unchecked, even if empty.
            permissionListener.onLowerVersionPermission(permission);
        }
    }

    public void requestPermissionWrite(ArrayList<Permissions> permissionType , OnPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        // Left null so that an empty list reaches checkPermissionGranted with the flag untouched.
        Boolean permissionGranted = null;

        ArrayList<String> permissionList = new ArrayList<>();
        // Duplicate categories add their names again, and input order decides array order.
        for (Permissions permissionSingle : permissionType) {
            switch (permissionSingle) {
                // Below API 33, notification and audio add nothing, so a request for only those
                // can produce an empty array.
                case NOTIFICATION:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // for TIRAMISU(API 33)
                        permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
                        Log.d("TAG", "requestPermissionWrite: entered");
                    }
                    break;
                // From API 33 on, storage maps to the media read permissions, and before that to
                // the external storage pair.
                case STORAGE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // for TIRAMISU(API 33)
                        permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                        permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                    }else {
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }                    break;
                case AUDIO:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// for TIRAMISU(API 33)
                        permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
                    }
                    break;
            }
        }

        // Copies the list into the array form the listener callbacks take.
        String[] permission = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permission[i] = permissionList.get(i);
        }

        checkPermissionGranted(permission, permissionGranted);

    }

    /**
     * Any result other than PERMISSION_GRANTED counts as not held.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
