// Stand-in for XXPermissions (com.hjq.permissions), not on a registry: which permissions are granted
// from a settings page rather than a runtime prompt.
package com.hjq.permissions;

import android.os.Build;

import java.util.List;

public final class PermissionUtils {

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean containsSpecialPermission(List<String> permissions) {
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                case "android.permission.SYSTEM_ALERT_WINDOW":
                case XXPermissions.NOTIFICATION_SERVICE:
                case "android.permission.WRITE_SETTINGS":
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
