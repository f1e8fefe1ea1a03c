package app.util3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

/**
 * Whether the app may show notifications.
 */
public class NotificationUtils {

    /**
     * False when the user turned the app's notifications off. With checkChannels (Android 8+),
     * also false when every channel the app created is blocked.
     */
    public static boolean isNotificationEnabled(Context context, boolean checkChannels) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return false;
        }
        // Below Android 8 there are no channels, and only the app-wide switch counts.
        if (checkChannels && Build.VERSION.SDK_INT >= 26) {
            List<NotificationChannel> channels = manager.getNotificationChannels();
            // An app with no channels yet has nothing blocked, so it counts as enabled.
            if (channels.isEmpty()) {
                return true;
            }
            for (NotificationChannel channel : channels) {
                // One channel that is not IMPORTANCE_NONE is enough.
                if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
