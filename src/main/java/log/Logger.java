/*
 * Deprecated logger that forwards to MDLog under a shared tag, wrapping each message in a prefix
 * and suffix; a null message prints as "null".
 */
package log;

import com.galravan.mdlog.MDLog;

@Deprecated
public class Logger {

    public static Logger instance = null;
    public String tag    = "momo";
    public String prefix = "";
    public String suffix = "";

    @Deprecated
    public Logger() {
        super();
    }

    /**
     * Lazily creates the one shared instance, checking again inside the class lock so concurrent
     * first callers build only one.
     */
    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public void debug(Object message) {
        MDLog.d(tag, prefix + (message == null ? "null" : message.toString()) + suffix);
    }

    public void info(Object message) {
        MDLog.i(tag, prefix + (message == null ? "null" : message.toString()) + suffix);
    }

    public void error(Throwable throwable) {
        // The stack trace is logged with a "%s" format whose argument is the prefix, tag and
        // suffix joined.
        MDLog.printErrStackTrace(tag, throwable, "%s", prefix + (tag == null ? "null" : tag) + suffix);
    }
}
