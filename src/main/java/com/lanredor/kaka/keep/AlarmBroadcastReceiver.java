/*
 * Refreshes all of the app's widgets when it receives the custom alarm action and ignores every
 * other action.
 */
package com.lanredor.kaka.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanredor.kaka.business.appwidget.WidgetUtils;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    // Comparing from the constant means a null action returns false instead of throwing.
    if ("kaka.alwayson.alarm.action".equals(intent.getAction())) {
      WidgetUtils.INSTANCE.updateAllWidget(context);
    }
  }
}
