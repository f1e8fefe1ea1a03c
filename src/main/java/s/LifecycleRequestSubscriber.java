/*
 * Connects a lifecycle request stream to a source that is started lazily, holding back the
 * source's value until a request allows it through. Each request is a pair of flags: the first
 * asks for the source to be cancelled while holding, and the second, when true, means release. The
 * first request builds the source from the shared state's factory and subscribes a
 * GatedSourceSubscriber that gets this subscriber, so both work on one LifecycleGateOnSubscribe.
 * The held value, the two subscriptions, the started flag and the pending completion all live in
 * that shared state and are read and written by both subscribers.
 */
package s;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;

public class LifecycleRequestSubscriber extends Subscriber {

    /**
     * Shared with the GatedSourceSubscriber made in onNext, which reaches it through this object.
     */
    public final LifecycleGateOnSubscribe state;
    public final Subscriber child;

    public LifecycleRequestSubscriber(LifecycleGateOnSubscribe switchState, Subscriber child) {
        this.state = switchState;
        this.child = child;
    }

    /**
     * When the request stream completes, the inner subscription is cancelled and innerStarted is
     * set so the inner source is not started again.
     */
    @Override
    public void onCompleted() {
        // Cleared first, so no later request can pass a value the source sent before completion.
        this.state.heldValue = null;

        if (this.state.innerSubscription != null) {
            if (!this.state.innerSubscription.isUnsubscribed()) {
                this.state.innerSubscription.unsubscribe();
            }
        }

        this.state.innerStarted = true;
    }

    /**
     * Errors from the request stream go straight to the child; the held value is dropped, so it is
     * never delivered after the error.
     */
    @Override
    public void onError(Throwable e) {
        this.state.heldValue = null;
        this.child.onError(e);
    }

    @Override
    public void onNext(Object valueWithRequest) {

        final Pair<Boolean, Boolean> p = (Pair<Boolean, Boolean>) valueWithRequest;
        final Boolean finishObserver = p.first;
        final boolean making_backpressure = !p.second;

        // The second flag is negated: Pair(false, true) sets holding to false and releases the
        // held value, while Pair(true, false) keeps holding and cancels the source.
        this.state.holding = making_backpressure;

        if (!this.state.innerStarted) {


            // Set before subscribing, so only the first request starts the source; onCompleted
            // also sets it, and after that no request starts it.
            this.state.innerStarted = true;

            this.state.innerSubscription = ((Observable) this.state.sourceFactory.call()).subscribe(new GatedSourceSubscriber(this));
        }


        // While LifecycleGateSwitch.dropAll is true, the held value and both subscriptions are
        // dropped and the request is ignored.
        if (LifecycleGateSwitch.dropAll) {



            this.state.heldValue = null;

            if (this.state.innerSubscription != null) {
                if (!this.state.innerSubscription.isUnsubscribed()) {
                    this.state.innerSubscription.unsubscribe();
                }
            }
            // Nulled after unsubscribing, so the null checks here and in onCompleted skip a
            // subscription that is already gone.
            this.state.innerSubscription = null;
            if (this.state.requestSubscription != null) {
                if (!this.state.requestSubscription.isUnsubscribed()) {
                    this.state.requestSubscription.unsubscribe();
                }
            }
            this.state.requestSubscription = null;


            return;
        }


        if (this.state.holding) {


            // The source is only cancelled while holding; a release request never cancels it.
            if (finishObserver) {

                if (this.state.innerSubscription != null) {
                    if (!this.state.innerSubscription.isUnsubscribed()) {
                        this.state.innerSubscription.unsubscribe();
                    }
                }
            }

        } else if (this.state.heldValue != null) {


            if (!LifecycleGateSwitch.dropAll) {
                this.child.onNext(this.state.heldValue);

                // A completion the source reported while its value was held is passed on just
                // after that value, so the child never sees completion before the value.
                if (this.state.completionPending) {
                    this.child.onCompleted();
                }
            }
            // Cleared after delivery, so one value is passed at most once, even if more release
            // requests follow.
            this.state.heldValue = null;
        }
    }
}
