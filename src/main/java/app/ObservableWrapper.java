package app;

import rx.Observable;
import rx.functions.Func0;

/**
 * Hands out the wrapped stream when called, so s.LifecycleGateOnSubscribe can subscribe to it on
 * the first request.
 */
public class ObservableWrapper<T> implements Func0<Observable<T>> {
    public final Observable<T> source;

    public ObservableWrapper(Observable<T> source) {
        this.source = source;
    }

    @Override
    public Observable<T> call() {
        // Returns the same stream on every call; nothing is created or copied here.
        return source;
    }
}
