package s;

import android.util.Pair;

/**
 * Shared state for one subscription. e is the inner subscription, f the request-stream
 * subscription, g the held value, h whether holding is on, i a deferred completion, and d whether
 * the inner source was started.
 */
public class n_2<T> implements h_2.a {


    public final s.x.e_2<h_2<T>> a;

    public final h_2<Pair<Boolean, Boolean>> b;

    public final boolean c;

    public u e;
    public u f;

    public boolean i;
    public boolean d = false;

    public T g = null;
    public boolean h = false;

    public n_2(
            s.x.e_2<h_2<T>> producerFactory,
            h_2<Pair<Boolean, Boolean>> s,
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
        final t child = (t) subscriber;

        f = this.b
                .j(
                        new m_2(
                                this,
                                child
                        )
                );

        // Registers a, so unsubscribing the child tears down both sources.
        child.a_4.a(new s.e0.a(this::a));
    }
}
