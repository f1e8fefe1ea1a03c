package com.lanredor.kaka.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks before opening a system or ROM settings screen.
 */
public class SettingCompatUtil {

    /**
     * True when some activity on the device answers the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY counts only activities that can take an implicit startActivity.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
