package s;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func0;
import rx.subscriptions.BooleanSubscription;

/**
 * Shared state for one subscription. innerSubscription is the inner subscription,
 * requestSubscription the request-stream subscription, heldValue the held value, holding whether
 * holding is on, completionPending a deferred completion, and innerStarted whether the inner source
 * was started.
 */
public class LifecycleGateOnSubscribe<T> implements Observable.OnSubscribe {


    /**
     * Called at most once per instance, on the first lifecycle request, to make the inner source.
     */
    public final Func0<Observable<T>> sourceFactory;

    public final Observable<Pair<Boolean, Boolean>> lifecycleRequests;

    /**
     * When false, values always pass straight through and holding has no effect.
     */
    public final boolean holdWhilePaused;

    public Subscription innerSubscription;
    public Subscription requestSubscription;

    public boolean completionPending;
    public boolean innerStarted = false;

    public T heldValue = null;
    public boolean holding = false;

    public LifecycleGateOnSubscribe(
            Func0<Observable<T>> producerFactory,
            Observable<Pair<Boolean, Boolean>> s,
            boolean backpressureEnabled
    ) {
        super();
        this.sourceFactory = producerFactory;
        this.lifecycleRequests = s;
        this.holdWhilePaused = backpressureEnabled;
    }

    /**
     * Clears the held value and cancels both subscriptions. Either one may already be null.
     */
    public final void release() {
        // Cleared first so nothing held can be delivered once release has run.
        heldValue = null;
        if (innerSubscription != null) {
            if (!innerSubscription.isUnsubscribed()) {
                innerSubscription.unsubscribe();
            }
        }
        innerSubscription = null;

        if (requestSubscription != null) {
            if (!requestSubscription.isUnsubscribed()) {
                requestSubscription.unsubscribe();
            }
        }
        requestSubscription = null;
    }

    @Override
    public void call(Object subscriber) {
        final Subscriber child = (Subscriber) subscriber;

        // The fields above hold the state of one subscription; each call stores its request
        // subscription here.
        requestSubscription = this.lifecycleRequests
                .subscribe(
                        new LifecycleRequestSubscriber(
                                this,
                                child
                        )
                );

        // Registers release, so unsubscribing the child tears down both sources.
        child.add(BooleanSubscription.create(this::release));
    }
}
