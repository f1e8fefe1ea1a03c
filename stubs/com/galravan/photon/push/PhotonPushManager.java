// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry. Here no push
// channel or vendor server can be reached: register() gets no token, show/click reports are logged, and
// a notification that reaches deliver() goes to the app's receiver, which shows it.
package com.galravan.photon.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galravan.photon.push.notification.MoNotify;

public class PhotonPushManager {
    private static final String TAG = "PhotonPush";
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private String appId;
    private PushMessageReceiver receiver;
    private String alias;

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

    public void register() {
        Log.i(TAG, "register " + appId + ": no push channel available, no token");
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
