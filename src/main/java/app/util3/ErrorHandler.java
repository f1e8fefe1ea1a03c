/*
 * Error sinks that return nothing; swallowError drops its throwable without logging or rethrowing
 * it.
 */
package app.util3;

import rx.subjects.BehaviorSubject;

public class ErrorHandler {
    public static void swallowError(Throwable error) {
        // 不做处理
    }

    static {
        BehaviorSubject.create();
    }

    public static void handleError(Throwable error, int which) {
        boolean sample = DebugFlags.enabled;
        int n = RandomHolder.random.nextInt(which + 0) + 0;
    }
}
