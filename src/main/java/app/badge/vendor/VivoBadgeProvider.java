/*
 * Shows the count on the launcher icon by broadcasting the app's package name, launcher activity
 * class and count; any failure is printed and swallowed.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.badge.BadgeProvider;

public class VivoBadgeProvider extends BadgeProvider {

    @Override
    public void updateLauncherBadge(Context context, int count) {
        try {
            // The launch intent supplies the launcher activity class; if the package has none, or
            // it has no component, no broadcast is sent.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (mainIntent != null) {
                ComponentName componentName = mainIntent.getComponent();
                if (componentName != null) {
                    String launchClassName = componentName.getClassName();
                    Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                    badgeIntent.putExtra("packageName", context.getPackageName());
                    badgeIntent.putExtra("className", launchClassName);
                    badgeIntent.putExtra("notificationNum", count);
                    badgeIntent.addFlags(16777216);
                    context.sendBroadcast(badgeIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
