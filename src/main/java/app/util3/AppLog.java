/*
 * Static log methods that take a tag and a message, or a throwable; none of them reads the enabled
 * flag.
 */
package app.util3;

/**
 * 日志工具，方法均为空实现
 */
public class AppLog {
    public static boolean enabled;

    public static void logDebug(String tag, String msg) {}

    public static void logVerbose(String tag, String msg) {}

    public static void logInfo(String tag, String msg) {}

    public static void logError(String tag, String message, Throwable e) {}

    public static void logException(Throwable e) {}
}
