/*
 * Fallback provider whose launcher badge update accepts the count and does nothing.
 */
package app.badge.vendor;

import android.content.Context;

import app.badge.BadgeProvider;

/**
 * 默认
 */
public class DefaultBadgeProvider extends BadgeProvider {

    @Override
    public void updateLauncherBadge(Context context, int count) {
    }
}
