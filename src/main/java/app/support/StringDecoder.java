package app.support;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;

/**
 * Helpers of the http package. The encoded strings its callers pass were not kept in the sources
 * (the byte arrays are empty or scrambled); decode does not decode them, it only turns the given
 * bytes into a String as they are.
 */
public class StringDecoder {

    /**
     * The launcher's home activity, looked up once by the Xiaomi badge provider.
     */
    public static ResolveInfo homeActivity;

    public static String decode(byte[] data) {
        // Uses the platform default charset, which is UTF-8 on Android.
        return new String(data);
    }

    /**
     * True when the system reports an active, connected network; false without a context.
     */
    public static boolean isNetworkAvailable() {
        Context context = AppContext.appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If getSystemService gives no manager, the device counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The network must be connected, not just connecting.
        return info != null && info.isConnected();
    }
}
