/*
 * Sets the app's launcher badge count on Huawei launchers by calling the launcher's badge content
 * provider with the "change_badge" method. The extras name this app's package, the class of its
 * launcher activity and the count. Any exception is printed and otherwise ignored.
 */
package app.badge.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.badge.BadgeProvider;

/**
 * 华为角标: the Huawei launcher takes the count through its badge content provider.
 */
public class HuaweiBadgeProvider extends BadgeProvider {

    @Override
    public void updateLauncherBadge(Context context, int count) {
        try {
            // Without a launch intent or its component there is no activity class to name, so the
            // update is skipped silently.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (mainIntent == null) {
                return;
            }
            ComponentName componentName = mainIntent.getComponent();
            if (componentName == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", componentName.getClassName());
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
