// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: process and activity helpers.
package com.galravan.radar.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.galravan.radar.core.Radar;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** Memory the system has free, in bytes. */
    public static long getAvailMemory() {
        ActivityManager am = (ActivityManager) Radar.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.availMem;
    }

    public static String getPageName(Activity activity) {
        if (Radar.config != null && Radar.getConfig().getPageNameProvider() != null) {
            String name = Radar.getConfig().getPageNameProvider().getPageName(activity);
            if (name != null) {
                return name;
            }
        }
        return activity.getClass().getSimpleName();
    }

    /** An id for the activity instance (with the class name in it when asked). */
    public static int getActivityId(Activity activity, boolean withName) {
        return withName ? (activity.getClass().getName() + "@" + System.identityHashCode(activity)).hashCode()
                : System.identityHashCode(activity);
    }
}
