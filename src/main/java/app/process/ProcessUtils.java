/*
 * Finds the name of the running process and answers two runtime checks: whether this process is in
 * the foreground and whether the caller is on the main thread. Both process queries need
 * appContext assigned first; without it getProcessName returns null and isAppInForeground returns
 * false. The name lookup first searches the activity manager's running processes for this pid,
 * then falls back to reading the process command line. Its failure paths return an empty string
 * rather than throwing.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import app.common.StringDecoder;

import java.io.FileInputStream;
import java.util.List;

import log.Logger;

public class ProcessUtils {

    /**
     * Must be assigned by the caller before the process queries can do anything.
     */
    public static Context appContext = null;
    /**
     * When already non-empty, getProcessName returns it without any lookup.
     */
    public static String processName = null;

    public static String getProcessName() {
        if (appContext != null) {
            if (!TextUtils.isEmpty(processName))
                return processName;
            int pid = Process.myPid();
            if (pid <= 0)
                return "";
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo pourProcess = null;
            // Any exception here, including iterating a null list, is swallowed and leaves
            // pourProcess null, which sends control to the file fallback.
            try {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                    if (process.pid == pid) {
                        pourProcess = process;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }

            if (pourProcess != null) {
                return pourProcess.processName;
            } else {
                // Fall back to the kernel's command line of this process
                FileInputStream fis = null;
                try {
                    // Only the first 128 bytes are read, so a longer command line is cut there.
                    byte[] buffer = new byte[0x80];
                    fis = new FileInputStream("/proc/" + pid + "/cmdline");
                    int length = fis.read(buffer);
                    if (length > 0) {
                        // The name ends at the first zero or negative byte; for the bytes
                        // "com.a:push\0..." the loop stops at index 10 and yields "com.a:push".
                        for (int i = 0; i < length; i++) {
                            if (buffer[i] > 0x80 || buffer[i] <= 0) {
                                length = i;
                                break;
                            }
                        }
                        String pkgName = new String(buffer, 0, length);
                        return pkgName;
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace(ProcessUtils.class.getName(), e);
                    return "";
                } finally {
                    // Runs after every return and every error, so the stream is closed on each
                    // path.
                    StringDecoder.closeQuietly(fis);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 检测app是否在前台
     */
    public static boolean isAppInForeground() {
        if (appContext == null)
            return false;

        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null)
                return false;
            final int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only this process's own entry counts, and only at foreground importance; a
                // visible or service importance returns false.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pid == pid) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }


    public static boolean isMainThread() {

        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // Logs both loopers at info level on every call.
        Logger.getInstance().info("isRunningInMainThread myLooper=" + myLooper + ", mainLooper=" + mainLooper);
        // A thread without a looper gets null here, so it never matches the main looper.
        return myLooper == mainLooper;
    }

}
