/*
 * Permission categories that PermissionRequest maps to platform names by API level.
 */
package com.galvario.alphabats.util.permission;

public enum Permissions {
    NOTIFICATION,
    STORAGE,
    AUDIO;
}
