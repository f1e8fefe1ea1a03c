package com.lanredor.kaka.permission.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanredor.kaka.util.CrashHelper;
import com.lanredor.kaka.util.SettingCompatUtil;

/**
 * The floating-window permission page shared by ROMs without their own.
 */
public class FloatWindowPermission {

    /**
     * Opens the system overlay-permission page of this app; true when it was opened.
     */
    public static boolean commonROMPermissionApply(Context context) {
        try {
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // NEW_TASK lets a context that is not an activity start the page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package uri opens this app's own entry rather than the list of all apps.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Some ROMs lack this page. Checking first avoids ActivityNotFoundException.
            if (SettingCompatUtil.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // Any failure is reported and counts as not opened.
            CrashHelper.reportError(e);
        }
        return false;
    }
}
