/*
 * A logger that wraps MDLog. It keeps one lazily created shared instance, and its debug and
 * printError calls wrap the logged text in startStr and endStr, both empty by default.
 */
package app.log3;

import com.galravan.mdlog.MDLog;

@Deprecated
public class AppLog {
    public static AppLog instance;
    public String defaultTag = "momo";
    public String endStr = "";
    public String startStr = "";

    @Deprecated
    public AppLog() {
    }

    /**
     * Builds the shared instance on the first call under a class lock, checking again inside the
     * lock so two racing callers create only one.
     */
    public static AppLog getInstance() {
        if (instance == null) {
            synchronized (AppLog.class) {
                if (instance == null) {
                    instance = new AppLog();
                }
            }
        }
        return instance;
    }

    public void debug(String str, Object obj) {
        if (obj != null) {
            MDLog.d(str, this.startStr + obj.toString() + this.endStr);
        } else {
            MDLog.d(str, this.startStr + "null" + this.endStr);
        }
    }

    /**
     * Logs th under defaultTag, with defaultTag itself as the message between startStr and endStr;
     * a null tag is written as "null".
     */
    public void printError(Throwable th) {
        String str = this.defaultTag;
        if (str == null) {
            str = "null";
        }
        MDLog.printErrStackTrace(this.defaultTag, th, "%s", this.startStr + str + this.endStr);
    }
}
