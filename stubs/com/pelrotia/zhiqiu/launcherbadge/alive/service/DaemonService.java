// Stand-in for the vendor launcher-badge/keep-alive SDK (com.pelrotia.zhiqiu.launcherbadge), not on a
// registry: its service, and the application context it hands to the badge code.
package com.pelrotia.zhiqiu.launcherbadge.alive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The application context; before the service runs, the process's current Application. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }
}
