/*
 * Callbacks through which PermissionRequest reports the outcome of a check, each receiving the
 * permission names checked.
 */
package com.galvario.alphabats.util.permission;

public interface OnPermissionListener {

    void onPermissionDialog(String[] permission);

    void onLowerVersionPermission(String[] permission);

    void onUpperVersionPermission(String[] permission);
}
