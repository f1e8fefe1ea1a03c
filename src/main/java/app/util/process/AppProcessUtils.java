/*
 * Static helpers for process and thread facts. Most of them read the shared appContext field,
 * which callers must set first, and with it null they return null or false. The current process
 * name comes from ActivityManager, with /proc/<pid>/cmdline as a fallback. The main process name
 * is cached in processName after its first lookup.
 */
package app.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.common.StringDecoder;
import app.log3.AppLog;

import java.io.FileInputStream;
import java.util.List;

public class AppProcessUtils {

    public static Context appContext;

    public static String processName;
    public static boolean initialized;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCurrentProcessName() {
        if (appContext == null) {
            return null;
        }
        String str = null;

        if (!TextUtils.isEmpty(str)) {
            return str;
        }

        // A non-positive pid gives an empty string rather than null, which sets it apart from the
        // missing-context case.
        int pid = android.os.Process.myPid();
        if (pid <= 0) {
            return "";
        }
        ActivityManager.RunningAppProcessInfo foregroundProcInfo = null;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Any exception here, including one from a null process list, is swallowed, and the
            // /proc fallback is tried.
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    foregroundProcInfo = procInfo;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (foregroundProcInfo != null) {
            return foregroundProcInfo.processName;
        }

        FileInputStream in = null;
        byte[] buffer = new byte[128];
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = in.read(buffer);
            // cmdline holds NUL-separated arguments, so the scan stops at the first zero or
            // negative byte and keeps only the process name, at most 128 bytes.
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace(AppProcessUtils.class.getName(), e);
        }finally {
            StringDecoder.closeQuietly(in);
        }
        // If both lookups fail, the result is an empty string.
        return "";
    }

    /**
     * 是否主线程
     */
    public static boolean isRunningOnMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        AppLog appLog = AppLog.getInstance();
        String message = "isRunningInMainThread myLooper=" + myLooper + ", mainLooper=" + mainLooper;
        MDLog.i(appLog.defaultTag, appLog.startStr + message + appLog.endStr);

        // Comparing references works because each thread has at most one Looper, and a thread
        // without one gets null and so false.
        return myLooper == mainLooper;
    }


    public static String getMainProcessName() {
        if (appContext == null) {
            return null;
        }
        if (processName == null) {
            processName = appContext.getPackageName();
            // Everything from the last colon on is dropped, so "app.pkg:remote" becomes "app.pkg".
            if (processName.indexOf(":") >= 0) {
                processName = processName.substring(0, processName.lastIndexOf(":"));
            }
        }

        return processName;
    }


    public static boolean isInForeground() {
        if (appContext == null) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

            if (appProcesses == null) {
                return false;
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only this process counts, and only at IMPORTANCE_FOREGROUND; visible or service
                // importance returns false.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.pid == pid) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {

        }
        return false;
    }

}
