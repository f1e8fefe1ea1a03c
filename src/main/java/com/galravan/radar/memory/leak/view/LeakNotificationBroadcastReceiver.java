/*
 * Handles the broadcast sent when the leak-count notification is clicked: it logs the click and
 * passes it to LeakViewManager.onNotificationClicked.
 */
package com.galravan.radar.memory.leak.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galravan.radar.core.util.Log2;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LeakNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Log2.info("LeakNotificationBroadcastReceiver on leak count notification clicked");
        LeakViewManager.getInstance().onNotificationClicked();
    }
}
