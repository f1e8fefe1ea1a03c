package s;

import rx.Subscriber;

public class l_2 extends Subscriber {

    public final m_2 e;

    public l_2(m_2 parent) {
        this.e = parent;
    }

    @Override
    public void onCompleted() {
        // While a value is still held in g, completion is deferred by setting i. m_2 completes
        // after delivering the held value.
        if (this.e.f.g == null) {
            this.e.e.onCompleted();
        } else {
            this.e.f.i = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        this.e.f.g = null;

        this.e.e.onError(e);
    }

    @Override
    public void onNext(Object value) {
        // Values pass straight through unless c and h are both set. In that case only the latest
        // value is kept in g, replacing any earlier one.
        if (!this.e.f.c || !this.e.f.h) {
            try {
                this.e.e.onNext(value);
            } catch (Exception e) {
                onError(e);
            }
            return;
        }


        this.e.f.g = value;
    }
}
