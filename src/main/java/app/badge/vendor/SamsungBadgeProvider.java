/*
 * Sets the launcher badge count on Samsung launchers with a BADGE_COUNT_UPDATE broadcast. The
 * broadcast carries the count, this app's package and its launcher activity class. Exceptions are
 * printed and dropped.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeProvider;

/**
 * 三星角标: the Samsung launcher takes the count as a broadcast.
 */
public class SamsungBadgeProvider extends BadgeProvider {

    @Override
    public void updateLauncherBadge(Context context, int count) {
        try {
            // The launcher activity's class name is one of the broadcast's extras, so a missing
            // launch intent or component ends the update before anything is sent.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (mainIntent == null) {
                return;
            }
            ComponentName componentName = mainIntent.getComponent();
            if (componentName == null) {
                return;
            }
            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", count);
            badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
            badgeIntent.putExtra("badge_count_class_name", componentName.getClassName());
            context.sendBroadcast(badgeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
