/*
 * Runs a deferred subscription on a scheduler worker: call subscribes the stored subscriber to the
 * Completable held by the d that created it, then unsubscribes the worker.
 */
package s;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Scheduler;
import rx.functions.Action0;

public class c_2 implements Action0 {
    public final d c;
    public final CompletableSubscriber a;
    public final Scheduler.Worker b;

    public c_2(d parent, CompletableSubscriber subscriber, Scheduler.Worker worker) {
        this.c = parent;
        this.a = subscriber;
        this.b = worker;
    }

    @Override
    public void call() {
        try {
            c.b.unsafeSubscribe(a);
        } finally {
            // The finally block unsubscribes the worker even when subscribing throws.
            b.unsubscribe();
        }
    }
}
