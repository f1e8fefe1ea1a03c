/*
 * Wraps the subscribe action of a completion-only stream and applies the RxJava plugin hooks to
 * it. The constructor passes the action through the completable-create hook when one is set, and b
 * runs it against a subscriber after applying the start hook. Failures other than
 * NullPointerException are reported to RxJavaHooks.onError and rethrown as a NullPointerException
 * that carries the reported error as its cause.
 */
package s;

import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.plugins.RxJavaHooks;

public class e_2 {

    public interface a extends Action1<b_2> {
    }

    public interface b_2 {

        void onCompleted();

        void onError(Throwable e);

        void onSubscribe(Subscription subscription);
    }

    public final a a;

    public e_2(a onSubscribe) {
        this.a = (RxJavaHooks.getOnCompletableCreate() != null ? RxJavaHooks.getOnCompletableCreate().call(onSubscribe) : onSubscribe);
    }

    public static e_2 a(a onSubscribe) {
        try {
            return new e_2(onSubscribe);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            RxJavaHooks.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final void b(b_2 subscriber) {
        // A null subscriber is rejected with a NullPointerException, since throw null raises one.
        if (subscriber == null) {
            throw null;
        }
        try {
            Action1 onSubscribeFunction = this.a;
            if (RxJavaHooks.getOnCompletableStart() != null) {
                onSubscribeFunction = (a) RxJavaHooks.getOnCompletableStart().call(this, onSubscribeFunction);
            }

            onSubscribeFunction.call(subscriber);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Errors that Exceptions.throwIfFatal treats as fatal propagate unchanged; other
            // errors pass through the subscribe-error hook before being reported.
            Exceptions.throwIfFatal(ex);

            Throwable errorHook = RxJavaHooks.getOnCompletableSubscribeError() != null ? RxJavaHooks.getOnCompletableSubscribeError().call(ex) : ex;
            RxJavaHooks.onError(errorHook);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(errorHook);
            throw npe;
        }
    }


}
