// Stand-in for the vendor "photon" push SDK (com.galravan.photon.push), not on a registry: the app's
// callbacks for tokens, commands and notifications; returning true means the app handled it.
package com.galravan.photon.push;

import com.galravan.photon.push.notification.MoNotify;

public class PushMessageReceiver {
    public boolean onNotificationShow(MoNotify moNotify) {
        return false;
    }

    public boolean onNotificationMessageClicked(MoNotify moNotify) {
        return false;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }

    public boolean isVivoPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    /** type: the push channel; status is "success" when the token is valid. */
    public void onToken(int type, String token, String status) {
    }

    public void onCommand(int type, int resultCode, String message) {
    }
}
