/*
 * Base for vendor badge strategies: both hooks are no-ops unless a subclass overrides the one its
 * launcher reads.
 */
package app.badge;

import android.app.Notification;
import android.content.Context;

/**
 * 角标服务
 */
public abstract class BadgeProvider {

    public void updateLauncherBadge(Context context, int count) {
    }

    public void updateNotificationBadge(Notification notification, int count) {
    }

}
