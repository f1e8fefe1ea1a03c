// Stand-in for the entry point of "Rifle", the vendor crash-reporting SDK (not served by any
// registry). init installs a handler for uncaught Java exceptions that tells the strategy's
// CrashCallback, logs the crash with the user id, and passes it on unless the strategy consumes
// it. Nothing is uploaded: the crash goes to the bundled CrashEventManager as a failed upload,
// which keeps it in the SDK's preferences for a later start. init also fills Global (context,
// app id, version) for the SDK parts bundled in the tree.
package com.mm.rifle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.mm.rifle.log.CrashEventManager;

import java.util.zip.CRC32;

public class Rifle {
    private static volatile String userId;
    private static volatile UserStrategy strategy;

    public static synchronized void init(Context context, UserStrategy userStrategy) {
        if (strategy != null) {
            return;
        }
        strategy = userStrategy;
        Global.context = context.getApplicationContext();
        Global.appId = context.getPackageName();
        Global.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Global.commonInfo.getBasicInfo().versionName = userStrategy.getVersionName();
        if (!userStrategy.isEnableJavaCollector()) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            CrashCallback callback = userStrategy.getCrashCallback();
            if (callback != null) {
                callback.onCrashStart(CrashType.JAVA, String.valueOf(error));
            }
            Log.e("Rifle", "crash on " + thread.getName() + ", user " + userId + ", version "
                    + userStrategy.getVersionName() + ", channel " + userStrategy.getChannel(), error);
            String report = Log.getStackTraceString(error);
            CRC32 crc = new CRC32();
            crc.update(report.getBytes());
            CrashEventManager.getInstance().uploadFailed(null, false, crc.getValue(), report);
            CrashEventManager.getInstance().onCrashHandleFinish();
            if (!userStrategy.isConsumeCrash() && previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void setUserId(String id) {
        userId = id;
        Global.commonInfo.setUserId(id);
    }
}
