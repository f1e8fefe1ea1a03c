package s;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;

public class m_2 extends Subscriber {

    public final n_2 f;
    public final Subscriber e;

    public m_2(n_2 switchState, Subscriber child) {
        this.f = switchState;
        this.e = child;
    }

    /**
     * When the request stream completes, the inner subscription is cancelled and d is set so the
     * inner source is not started again.
     */
    @Override
    public void onCompleted() {
        this.f.g = null;

        if (this.f.e != null) {
            if (!this.f.e.isUnsubscribed()) {
                this.f.e.unsubscribe();
            }
        }

        this.f.d = true;
    }

    @Override
    public void onError(Throwable e) {
        this.f.g = null;
        this.e.onError(e);
    }

    @Override
    public void onNext(Object valueWithRequest) {

        // Each request is a Pair. Its first element asks to cancel the inner source, and its
        // second is false when values should be held back.
        final Pair<Boolean, Boolean> p = (Pair<Boolean, Boolean>) valueWithRequest;
        final Boolean finishObserver = p.first;
        final boolean making_backpressure = !p.second;

        this.f.h = making_backpressure;

        // The inner source is subscribed only once, on the first request.
        if (!this.f.d) {


            this.f.d = true;

            this.f.e = ((Observable) this.f.a.call()).subscribe(new l_2(this));
        }


        // While a_4.b is true, the held value and both subscriptions are dropped and the request
        // is ignored.
        if (a_4.b) {



            this.f.g = null;

            if (this.f.e != null) {
                if (!this.f.e.isUnsubscribed()) {
                    this.f.e.unsubscribe();
                }
            }
            this.f.e = null;
            if (this.f.f != null) {
                if (!this.f.f.isUnsubscribed()) {
                    this.f.f.unsubscribe();
                }
            }
            this.f.f = null;


            return;
        }


        if (this.f.h) {


            if (finishObserver) {

                if (this.f.e != null) {
                    if (!this.f.e.isUnsubscribed()) {
                        this.f.e.unsubscribe();
                    }
                }
            }

        } else if (this.f.g != null) {


            if (!a_4.b) {
                this.e.onNext(this.f.g);

                if (this.f.i) {
                    this.e.onCompleted();
                }
            }
            this.f.g = null;
        }
    }
}
