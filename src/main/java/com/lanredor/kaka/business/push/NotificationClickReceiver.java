/*
 * Handles a tap on a push notification: it passes the Intent to GotoUtil for navigation and, when
 * the Intent carries a MoNotify under "notify", reports the click to PhotonPushManager.
 */
package com.lanredor.kaka.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.notification.MoNotify;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.core.nav.GotoUtil;

/**
 * 用户点击触发的 Intent
 */
public class NotificationClickReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) {
		VdsAgent.onBroadcastReceiver(this, context, intent);
		final MoNotify notify = (MoNotify) intent.getSerializableExtra("notify");
		// 处理用户操作
		GotoUtil.handleIncomingIntent(intent);
		// An Intent without that extra is still navigated, but no click is reported.
		if (notify != null) {
			PhotonPushManager.getInstance().onPushClick(notify);
		}
	}
}
