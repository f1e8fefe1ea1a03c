/*
 * Formats variable arguments into one debug string and routes it through level-tagged logging
 * calls, gated by a shared flag. Callers use a or d, which forward to f with a fixed tag and a
 * level. f returns at once unless the static flag a_4 is true, and otherwise builds the text with
 * b. b renders each argument by its type, prefixes the calling file, line and method found by
 * scanning the current stack with c, and reindents the body when it parses as JSON. The flag
 * starts false, so nothing is built until some code sets it.
 */
package r.c.i;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r.c.g_2;

public class a {

    /**
     * Log levels; f passes one through to g, which reads only its ordinal.
     */
    public enum a_2 {
        i,
        d,
        w,
        e,
        v
    }

    /**
     * Global switch read by e; f and g both return early while it is false, which it is when the
     * class loads.
     */
    public static final AtomicBoolean a_4 = new AtomicBoolean(false);

    public static void a(Object... params) {
        f(a_2.e, "BasePopup", params);
    }

    /**
     * Length limit above which f stops sending the message to g in a single call.
     */
    private static final int MAX_LENGTH = 4000;

    /**
     * Builds the message in three stages: text for each argument, the caller location from the
     * stack, then optional JSON reformatting. For the two arguments "x" and 5 the body is " {
     * params【0】 = x , params【1】 = 5  }", while a single argument gets no braces. A null array
     * yields an empty body, which is then replaced by a fixed placeholder.
     */
    public static String b(Object... params) {
        StringBuilder log = new StringBuilder()
                ;

        if (params != null) {

            if (params.length > 1) {
                log.append(" {  ");
            }

            for (int i = 0; i < params.length; i++) {

                Object param = params[i];
                String message;
                log.append("params").append("【").append(i).append("】").append(" = ");

                if (param instanceof String) {
                    message = String.valueOf(param);
                } else if (param instanceof Throwable) {
                    // A Throwable becomes its full printed stack trace, followed by the trace of
                    // each cause reached through getCause until it returns null.
                    Throwable thrown = (Throwable) param;

                    final StringWriter result = new StringWriter();
                    final PrintWriter printer = new PrintWriter(result);
                    thrown.printStackTrace(printer);
                    Throwable cause = thrown.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printer);
                        cause = cause.getCause();
                    }
                    message = result.toString();
                    printer.close();
                } else if (param instanceof List) {
                    message = g_2.b((List) param);
                } else if (param instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) param;
                    if (map == null) {
                        message = "map is null";
                    } else if (map.isEmpty()) {
                        message = "map is empty";
                    } else {
                        // Each map entry goes on its own line as key : value, inside braces that
                        // start on a new line.
                        StringBuilder mapString = new StringBuilder();
                        mapString
                                .append('\n')
                                .append('{')
                                .append('\n')
                                .append('\t');
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            mapString.append(String.format("\t%1$s : %2$s", String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                            mapString.append('\n');
                        }
                        mapString.append('}');
                        message = mapString.toString();
                    }
                } else if (param instanceof MotionEvent) {
                // The named cases match only a whole action value. A pointer action such as 0x0105
                // falls to default, where masking gives 5 (ACTION_POINTER_DOWN) and the index bits
                // give 1, which prints ACTION_POINTER_DOWN(1).
                final int action = ((MotionEvent) param).getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        message =  "ACTION_DOWN";
                        break;
                    case MotionEvent.ACTION_UP:
                        message =  "ACTION_UP";
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        message =  "ACTION_CANCEL";
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        message = "ACTION_OUTSIDE";
                        break;
                    case MotionEvent.ACTION_MOVE:
                        message =  "ACTION_MOVE";
                        break;
                    case MotionEvent.ACTION_HOVER_MOVE:
                        message =  "ACTION_HOVER_MOVE";
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        message =  "ACTION_SCROLL";
                        break;
                    case MotionEvent.ACTION_HOVER_ENTER:
                        message = "ACTION_HOVER_ENTER";
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        message = "ACTION_HOVER_EXIT";
                        break;
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        message =  "ACTION_BUTTON_PRESS";
                        break;
                    case MotionEvent.ACTION_BUTTON_RELEASE:
                        message = "ACTION_BUTTON_RELEASE";
                        break;
                    default:
                        final int actionMasked = action & MotionEvent.ACTION_MASK;
                        final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        switch (actionMasked) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                                message = "ACTION_POINTER_DOWN(" + index + ")";
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                message = "ACTION_POINTER_UP(" + index + ")";
                                break;
                            default:
                                // Any other code is printed as its raw integer.
                                message = Integer.toString(action);
                        }
                }

            } else {
                    message = String.valueOf(param);
                }


                log.append(message);

                if (i < params.length - 1) {
                    log.append(" , ");
                }
            }

            if (params.length > 1) {
                log.append("  }");
            }
        }
        String logMessage = log.toString();

        // The caller is the frame just after this class's own frames. If this class is not on the
        // stack, the frames after java.util.logging.Logger and then after android.util.Log are
        // tried in turn.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int traceIndex = c(stackTrace, a.class);

        if (traceIndex == -1) {
            traceIndex = c(stackTrace, Logger.class);
        }

        if (traceIndex == -1) {
            traceIndex = c(stackTrace, Log.class);
        }

        StackTraceElement targetElement;
        if (traceIndex != -1) {
            targetElement = stackTrace[traceIndex];
        } else {
            targetElement = null;
        }

        // These defaults stay when none of the marker classes is found on the stack.
        String fileName = "unknown";
        String methodName = "unknown";
        int lineNumber = -1;

        if (targetElement != null) {
            fileName = targetElement.getFileName();
            methodName = targetElement.getMethodName();
            lineNumber = targetElement.getLineNumber();
        }

        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(logMessage)) {
            logMessage = "json\u4e3a\u7a7a";
        }
        try {
            // A body starting with { or [ is reparsed, reindented with 2 or 4 spaces and placed
            // between banner lines; if parsing fails the JSONException is ignored and the text
            // stays as built.
            if (logMessage.startsWith("{")) {
                final JSONObject jsonObject = new JSONObject(logMessage);
                logMessage = jsonObject.toString(2);

                logMessage = "\n================JSON================\n"
                        + logMessage
                        + "\n================JSON================\n";
            } else if (logMessage.startsWith("[")) {
                final JSONArray jsonArray = new JSONArray(logMessage);
                logMessage = jsonArray.toString(4);

                logMessage = "\n================JSONARRAY================\n"
                        + logMessage
                        + "\n================JSONARRAY================\n";
            }
        } catch (JSONException ignored) {
        }
        // The prefix has the form (File.java:42) #method, then a full-width colon, a newline and
        // the body.
        builder.append("  (")
                .append(fileName)
                .append(":")
                .append(lineNumber)
                .append(") ")
                .append("#").append(methodName)
                .append("\uff1a")
                .append('\n')
                .append(logMessage)
        ;
        return builder.toString();
    }

    /**
     * Returns the index of the frame just after the first consecutive run of clazz frames, or -1
     * if clazz never appears. For the frames [Thread, a, a, Caller] with clazz a, the run ends at
     * index 2, so 3 is returned. When the run reaches the end of the array, the last index is
     * returned instead of one past it.
     */
    public static int c(StackTraceElement[] stackTraceElements, Class clazz) {
        int index = -1;
        for (int i = 0; i < stackTraceElements.length; i++) {
            if (TextUtils.equals(stackTraceElements[i].getClassName(), clazz.getName())) {
                index = i;
            } else if (index > -1) {
                break;
            }
        }
        if (index != -1) {
            index++;
            if (index >= stackTraceElements.length) {
                index = stackTraceElements.length - 1;
            }
        }
        return index;
    }

    public static void d(Object o) {
        f(a_2.i, "BasePopup", o);
    }

    public static boolean e() {
        return a_4.get();
    }

    /**
     * While logging is disabled this returns before calling b, so the stack walk and formatting
     * happen only when enabled. Any exception thrown while formatting or emitting is caught and
     * printed, not passed to the caller.
     */
    public static void f(a_2 logLevel, String tag, Object... params) {
        if (!e()) {
            return;
        }
        try {
            String alllog = a.b(params);
            if (alllog.length() <= MAX_LENGTH) {
                a.g(logLevel, tag, alllog);
            } else {
                while (alllog.length() > MAX_LENGTH) {
                    String logcontent = alllog.substring(0, MAX_LENGTH);
                    alllog = alllog.replace(logcontent, "");
                    g(logLevel, tag, alllog);
                }
                g(logLevel, tag, alllog);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the flag again because callers can reach this method directly, without going through
     * f.
     */
    public static void g(a_2 logLevel, String tag, String msg) {
        if (!e()) {
            return;
        }
        logLevel.ordinal();
    }

}
