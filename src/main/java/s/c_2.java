package s;

import s.x.a;

public class c_2 implements a {
    public final d c;
    public final e_2.b_2 a;
    public final p_2.a b;

    public c_2(d parent, e_2.b_2 subscriber, p_2.a worker) {
        this.c = parent;
        this.a = subscriber;
        this.b = worker;
    }

    /**
     * Subscribes the subscriber to the source on this worker. The worker is released even if
     * subscribing throws.
     */
    @Override
    public void call() {
        try {
            c.b.b(a);
        } finally {
            b.unsubscribe();
        }
    }
}
