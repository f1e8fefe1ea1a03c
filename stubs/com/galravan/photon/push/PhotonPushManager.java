// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry. No vendor push
// server can be reached here: register() hands the app this install's device token (made once, kept in
// the SDK's preferences), push(token, message) is the push service's side (what a server sends to a token
// reaches this device when the token is its own), show/click reports are logged, and a notification that
// reaches deliver() goes to the app's receiver, which shows it.
package com.galravan.photon.push;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galravan.photon.push.notification.MoNotify;

import java.util.UUID;

public class PhotonPushManager {
    private static final String TAG = "PhotonPush";
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private String appId;
    private PushMessageReceiver receiver;
    private String alias;
    private String token;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, PushMessageReceiver receiver) {
        this.context = application.getApplicationContext();
        this.appId = appId;
        this.receiver = receiver;
    }

    public Context getContext() {
        return context;
    }

    /** Hands the receiver this install's token, on the main thread as the SDK's callbacks come. */
    public void register() {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("photon_push", Context.MODE_PRIVATE);
        String saved = prefs.getString("token", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", saved).apply();
        }
        token = saved;
        Log.i(TAG, "register " + appId + ": token " + token);
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (receiver != null) {
                receiver.onToken(0, registered, "success");
            }
        });
    }

    /**
     * The push service's side: a message sent to a device token. It reaches this device (on the main
     * thread) when the token is the one register() handed out; false when it is not.
     */
    public static boolean push(String token, MoNotify moNotify) {
        if (INSTANCE.token == null || !INSTANCE.token.equals(token)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> INSTANCE.deliver(moNotify));
        return true;
    }

    public void setAlias(String alias) {
        this.alias = alias;
        Log.i(TAG, "alias " + alias);
    }

    /** Hands a received notification to the app's receiver. */
    public void deliver(MoNotify moNotify) {
        if (receiver != null) {
            receiver.onNotificationShow(moNotify);
        }
    }

    public void onPushShow(MoNotify moNotify, boolean shownByApp) {
        Log.i(TAG, "show " + (moNotify == null ? null : moNotify.id) + " byApp=" + shownByApp + " alias=" + alias);
    }

    public void onPushClick(MoNotify moNotify) {
        Log.i(TAG, "click " + (moNotify == null ? null : moNotify.id) + " alias=" + alias);
    }
}
