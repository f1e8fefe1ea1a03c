/*
 * Sets a notification badge count in two stages. It first sets messageCount on a new
 * android.app.MiuiNotification object through reflection. If that class or field is missing, or
 * neither value type is accepted, it broadcasts the launcher component and count text instead, and
 * only when some receiver handles that broadcast. It then resolves the home activity and caches it
 * in StringDecoder.homeActivity; when one exists, it calls setMessageCount(count) on the
 * notification's extraNotification object.
 */
package app.badge.vendor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelrotia.zhiqiu.launcherbadge.alive.service.DaemonService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.badge.BadgeProvider;
import app.support.StringDecoder;

/**
 * 小米角标
 */
public class XiaomiBadgeProvider extends BadgeProvider {


    @Override
    public void updateNotificationBadge(Notification notification, int count) {

        try {
            Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);

            try {
                // Tries a String first: count 0 becomes "" and 5 becomes "5". If the field rejects
                // a String, the int is stored; if that also fails, control reaches the broadcast
                // fallback.
                field.set(miuiNotification, String.valueOf(count == 0 ? "" : count));
            } catch (Exception e) {
                field.set(miuiNotification, count);
            }
        } catch (Exception e) {
            Intent launchIntent = DaemonService.getAppContext().getPackageManager().getLaunchIntentForPackage(DaemonService.getAppContext().getPackageName());
            if (launchIntent == null) {
                return;
            }
            ComponentName componentName = launchIntent.getComponent();
            if (componentName == null) {
                return;
            }
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            // The component is written as package/class, e.g. "pkg/pkg.Main".
            localIntent.putExtra("android.intent.extra.update_application_component_name", componentName.getPackageName() + "/" + componentName.getClassName());
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
            // Devices with no receiver for this action get no broadcast.
            boolean isResolvableoom = DaemonService.getAppContext().getPackageManager()
                    .queryBroadcastReceivers(localIntent, 0).size() > 0;
            if (isResolvableoom) {
                DaemonService.getAppContext().sendBroadcast(localIntent);
            }
        }

        // A null result is not cached, so resolution is retried on each call until a home activity
        // is found.
        if (null == StringDecoder.homeActivity) {
            Intent localIntent = new Intent("android.intent.action.MAIN");
            localIntent.addCategory("android.intent.category.HOME");
            StringDecoder.homeActivity = DaemonService.getAppContext().getPackageManager().resolveActivity(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        }

        if (null != StringDecoder.homeActivity) {

            NotificationManager notificationManager = (NotificationManager) DaemonService.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The manager is fetched only to check that it exists; when it is null, the
            // extraNotification step is skipped.
            if (null == notificationManager) {
                return;
            }

            try {
                // A missing field or method, an access failure or a null extraNotification lands
                // in the catch and is only printed, so the caller never sees it.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
