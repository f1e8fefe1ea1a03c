/*
 * Sets the badge count on OPPO launchers through the badge content provider's "setAppBadgeCount"
 * call. Unlike the other vendors it sends only the count, with no package or class. Exceptions are
 * printed and swallowed.
 */
package app.badge.vendor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.badge.BadgeProvider;

/**
 * OPPO角标: the OPPO launcher takes the count through its badge content provider.
 */
public class OppoBadgeProvider extends BadgeProvider {

    @Override
    public void updateLauncherBadge(Context context, int count) {
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
