/*
 * Logging hooks whose bodies discard every message; isLogEnabled always reports false.
 */
package app.netcheck;

public class HttpLog {

    public static void logInfo(String msg) {
    }

    public static void logError(String msg) {
    }

    public static boolean isLogEnabled() {
        return false;
    }
}
