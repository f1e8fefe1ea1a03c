/*
 * Observer that passes values and completion to stored actions and rebuilds errors so they carry
 * the stack trace given when the observer was created. When an error action is set, the original
 * error goes to that action and, if f_4 is true, the rebuilt error goes to
 * ErrorHandler.swallowError. Without an error action, the rebuilt error is thrown as a
 * RuntimeException from a task posted to the main thread handler. The constructor leaves the
 * completion and error actions null and sets f_4 to true.
 */
package s;

import androidx.annotation.NonNull;

import app.util3.AppFlags;
import app.util3.AppLog;
import app.util3.ErrorHandler;
import app.util3.ThreadDispatcher;

import rx.Observer;
import rx.exceptions.CompositeException;
import rx.functions.Action0;
import rx.functions.Action1;

public class k_2<T> implements Observer<T> {
    public Action1<T> c;
    public Action0 d;
    public Action1<Throwable> e;

    /**
     * Trace captured when the observer was created, set onto rebuilt errors so their traces point
     * to that place.
     */
    public StackTraceElement[] b;

    public boolean f_4;

    public String a = k_2.class.getSimpleName();

    public k_2(@NonNull StackTraceElement[] trace, @NonNull Action1<T> onNext) {
        this.b = trace;
        this.c = onNext;
        this.d = null;
        this.e = null;
        this.f_4 = true;
    }

    @Override
    public void onCompleted() {
        // A null action makes completion, and likewise each value in onNext, a no-op.
        if (this.d != null) {
            this.d.call();
        }
    }

    @Override
    public void onError(Throwable e) {
        Throwable cause;
        // For CompositeException errors, the creation trace becomes the cause of an f_2 that carries the
        // error's own trace. Any other error is wrapped and given the creation trace.
        if (e instanceof CompositeException) {
            AppLog.logInfo(a, "============================================================================");
            if (b != null) {
                String where = b[0].toString();
            }
            Throwable crash = new f_2("");
            crash.setStackTrace(b);
            cause = new f_2("");
            cause.initCause(crash);
            cause.setStackTrace(e.getStackTrace());
        } else {
            cause = new Throwable(e);
            cause.setStackTrace(b);
        }

        if (this.e != null) {
            this.e.call(e);
            if (f_4) {
                boolean cacheEnabled = AppFlags.cacheEnabled;
                ErrorHandler.swallowError(cause);
            }
        } else {
            Throwable ce = cause;
            // Posting delays the throw until the main looper runs the task, so it escapes there
            // instead of returning to the code that delivered the error.
            ThreadDispatcher.mainHandler.post(
                    () -> {
                        RuntimeException rex = new RuntimeException(ce);
                        // The thrown RuntimeException also gets the creation-time trace, while the
                        // cause it wraps keeps the rebuilt chain.
                        rex.setStackTrace(b);
                        throw rex;
                    });
        }
    }

    @Override
    public void onNext(T t) {
        if (this.c != null) {
            this.c.call(t);
        }
    }
}
