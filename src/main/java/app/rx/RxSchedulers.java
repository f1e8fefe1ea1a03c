package app.rx;

import android.util.Pair;

import app.LifecycleEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's own Rx helpers: the io-to-main transformer used by the network calls, and the
 * lifecycle binding that feeds s.LifecycleGateOnSubscribe.
 */
public class RxSchedulers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // The work runs on the io scheduler, off the main thread, and results come back on the
        // main thread for UI updates.
        return source -> source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps lifecycle events to the requests s.LifecycleGateOnSubscribe reads: first asks to cancel
     * the inner source (DESTROY), second is true while values may pass (RESUME); any other event
     * holds them back.
     */
    public static Observable<Pair<Boolean, Boolean>> bindLifecycle(Observable<LifecycleEvent> lifecycle) {
        // DESTROY becomes (true, false), RESUME becomes (false, true), and any other event becomes
        // (false, false), which holds values back.
        return lifecycle.map(event -> new Pair<>(event == LifecycleEvent.DESTROY, event == LifecycleEvent.RESUME));
    }
}
