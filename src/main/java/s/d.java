/*
 * Moves subscription to a Completable onto a scheduler: each subscribe creates a fresh worker and
 * schedules a c_2, which does the real subscription on that worker.
 */
package s;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Scheduler;

public class d implements Completable.OnSubscribe {

    public final Completable b;
    
    public final Scheduler a;

    public d(Completable observable, Scheduler scheduler) {
        this.b = observable;
        this.a = scheduler;
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        final Scheduler.Worker worker = a.createWorker();

        worker.schedule(new c_2(this, subscriber, worker));
    }
}
