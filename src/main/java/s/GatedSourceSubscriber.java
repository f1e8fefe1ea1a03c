package s;

import rx.Subscriber;

/**
 * Subscribes to the inner source for one LifecycleRequestSubscriber and forwards to its child,
 * keeping back the latest value while holding is on.
 */
public class GatedSourceSubscriber extends Subscriber {

    public final LifecycleRequestSubscriber parent;

    public GatedSourceSubscriber(LifecycleRequestSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        // While a value is still held in heldValue, completion is deferred by setting
        // completionPending. LifecycleRequestSubscriber completes after delivering the held value.
        if (this.parent.state.heldValue == null) {
            this.parent.child.onCompleted();
        } else {
            this.parent.state.completionPending = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        // The held value is dropped so it is never delivered after the error.
        this.parent.state.heldValue = null;

        this.parent.child.onError(e);
    }

    @Override
    public void onNext(Object value) {
        // Values pass straight through unless holdWhilePaused and holding are both set. In that
        // case only the latest value is kept in heldValue, replacing any earlier one.
        if (!this.parent.state.holdWhilePaused || !this.parent.state.holding) {
            try {
                this.parent.child.onNext(value);
            } catch (Exception e) {
                // An exception thrown by the child's onNext reaches the child again as onError.
                onError(e);
            }
            return;
        }


        this.parent.state.heldValue = value;
    }
}
