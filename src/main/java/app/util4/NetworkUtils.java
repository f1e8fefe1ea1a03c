package app.util4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.process.ProcessUtils;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    /**
     * True when the system reports an active, connected network; false without a context.
     */
    public static boolean isNetworkAvailable() {
        // Needs a context stored in ProcessUtils.appContext. Until one is stored, it reports no
        // network.
        Context context = ProcessUtils.appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
