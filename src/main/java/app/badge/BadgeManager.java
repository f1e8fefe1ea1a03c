/*
 * Keeps one app-wide badge count and sends it to the launcher through a single vendor provider.
 * The provider is chosen once, when the class loads, by matching Build.MANUFACTURER. init stores
 * the Application and registers BadgeLifecycleCallbacks. setBadgeNumber adds one and sends the new
 * total, and clearBadgeNumber sends zero. With XiaomiBadgeProvider both go through the
 * Notification given to setNotification; every other provider gets DaemonService.getAppContext().
 */
package app.badge;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.pelrotia.zhiqiu.launcherbadge.alive.service.DaemonService;

import app.badge.vendor.DefaultBadgeProvider;
import app.badge.vendor.HuaweiBadgeProvider;
import app.badge.vendor.OppoBadgeProvider;
import app.badge.vendor.SamsungBadgeProvider;
import app.badge.vendor.VivoBadgeProvider;
import app.badge.vendor.XiaomiBadgeProvider;

/**
 * 角标管理
 */
public enum BadgeManager {

    INSTANCE;

    public final static String NOTIFICATION_ID = "notification_id";

    /**
     * Static, so every caller shares the count; only clearBadgeNumber sets it back to zero.
     */
    public static int badgeNumber = 0;

    public Application application;
    public Notification notification;
    public static BadgeProvider provider;

    static {
        // Matching ignores case, so "HUAWEI" selects the same provider as "Huawei"; any unlisted
        // manufacturer gets DefaultBadgeProvider, whose launcher update does nothing.
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer.equalsIgnoreCase("Huawei")) {
            provider = new HuaweiBadgeProvider();
        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            provider = new SamsungBadgeProvider();
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            provider = new VivoBadgeProvider();
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            provider = new OppoBadgeProvider();
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            provider = new XiaomiBadgeProvider();
        } else {
            provider = new DefaultBadgeProvider();
        }
    }

    BadgeManager() {
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * 初始化
     */
    public void init(Application application) {

        this.application = application;

        application.registerActivityLifecycleCallbacks(new BadgeLifecycleCallbacks());
    }

    public Context getContext() {
        return application;
    }


    /**
     * 增加角标数量
     */
    public void setBadgeNumber() {

        if (null == provider) {
            return;
        }

        // The count rises before the notification check, so increments made with no notification
        // set are kept: two such calls, then one with a notification, send 3.
        badgeNumber += 1;
        if (provider instanceof XiaomiBadgeProvider) {
            if (null == notification) {
                return;
            }

            provider.updateNotificationBadge(notification, badgeNumber);
        } else {
            provider.updateLauncherBadge(DaemonService.getAppContext(), badgeNumber);
        }
    }


    /**
     * 清除角标
     */
    public void clearBadgeNumber() {
        try {
            if (null == provider) {
                return;
            }

            badgeNumber = 0;

            // With XiaomiBadgeProvider but no notification, this falls to updateLauncherBadge,
            // which that class inherits as a no-op, so only the stored count is reset.
            if (provider instanceof XiaomiBadgeProvider && null != notification) {
                provider.updateNotificationBadge(notification, 0);
            } else {
                provider.updateLauncherBadge(DaemonService.getAppContext(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
