// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: network state.
package com.galravan.photon.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galravan.photon.push.PhotonPushManager;

public final class NetUtil {
    private NetUtil() {
    }

    public static boolean isNetworkAvailable() {
        Context context = PhotonPushManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
