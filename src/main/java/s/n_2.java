package s;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func0;
import rx.subscriptions.BooleanSubscription;

/**
 * Shared state for one subscription. e is the inner subscription, f the request-stream
 * subscription, g the held value, h whether holding is on, i a deferred completion, and d whether
 * the inner source was started.
 */
public class n_2<T> implements Observable.OnSubscribe {


    public final Func0<Observable<T>> a;

    public final Observable<Pair<Boolean, Boolean>> b;

    public final boolean c;

    public Subscription e;
    public Subscription f;

    public boolean i;
    public boolean d = false;

    public T g = null;
    public boolean h = false;

    public n_2(
            Func0<Observable<T>> producerFactory,
            Observable<Pair<Boolean, Boolean>> s,
            boolean backpressureEnabled
    ) {
        super();
        this.a = producerFactory;
        this.b = s;
        this.c = backpressureEnabled;
    }

    /**
     * Clears the held value and cancels both subscriptions. Either one may already be null.
     */
    public final void a() {
        g = null;
        if (e != null) {
            if (!e.isUnsubscribed()) {
                e.unsubscribe();
            }
        }
        e = null;

        if (f != null) {
            if (!f.isUnsubscribed()) {
                f.unsubscribe();
            }
        }
        f = null;
    }

    @Override
    public void call(Object subscriber) {
        final Subscriber child = (Subscriber) subscriber;

        f = this.b
                .subscribe(
                        new m_2(
                                this,
                                child
                        )
                );

        // Registers a, so unsubscribing the child tears down both sources.
        child.add(BooleanSubscription.create(this::a));
    }
}
