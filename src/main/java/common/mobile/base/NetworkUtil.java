package common.mobile.base;

import app.util.KakaUtils;
import app.util3.AppHolder;

/**
 * Type of the current network connection, as the event logs record it.
 */
public class NetworkUtil {

    /**
     * Reads through the application, so it needs no activity.
     */
    public static String getNetworkType() {
        return KakaUtils.getNetworkType2(AppHolder.getApplication());
    }
}
