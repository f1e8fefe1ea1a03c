/*
 * Runs Runnables on the main thread, on a lazily started worker HandlerThread, or through
 * AsyncTaskUtils, and ties delayed or visibility-gated runs to an Act's lifecycle with RxJava 1
 * subscriptions. For an Act, runWhenVisible and runDelayed store their subscription in
 * subscriptions under the Runnable, the subscriber removes that entry just before running it, and
 * cancel looks it up to unsubscribe. Other contexts fall back to plain mainHandler posts, which
 * cancel removes with removeCallbacks.
 */
package app.util3;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanredor.kaka.Act;

import app.LifecycleEvent;
import app.ObservableWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.rx.RxSchedulers;

import rx.subjects.BehaviorSubject;
import rx.Observable;
import s.LifecycleGateOnSubscribe;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OnSubscribeTimerOnce;
import rx.internal.operators.OperatorDoOnUnsubscribe;
import rx.internal.operators.OperatorTakeUntil;
import rx.schedulers.Schedulers;

public class ThreadDispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static HandlerThread workerThread = new HandlerThread("kaka_sub_thread");
    public static Handler backgroundHandler;
    /**
     * Keyed by the Runnable, so scheduling the same Runnable twice for an Act leaves only the
     * latest subscription reachable by cancel.
     */
    public static final ConcurrentHashMap<Runnable, rx.Subscription> subscriptions = new ConcurrentHashMap<>();
    public static Map<String, Observable<Long>> pendingTimers = new HashMap<>();

    public static File getCacheFolder(String folderName) {
        // Needs AppHolder to be initialized, else getApplication throws; a missing folder and its
        // parents are created under the app cache directory.
        File fileDir = new File(AppHolder.getApplication().getCacheDir(), folderName);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        return fileDir;
    }

    public static boolean isOverLimit() {
        return Act.currentCount > Act.limitCount;
    }

    public static void runOnBackground(Runnable runnable) {
        AsyncTaskUtils.execute(runnable,true);
    }

    /**
     * On the main thread the runnable runs before this returns; elsewhere it is queued behind
     * pending main-thread messages.
     */
    public static void runOnMainThread(Runnable runnable) {
        if(isOnMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runWhenVisible(Context context, Runnable runnable) {
        if(context instanceof Act) {
            BehaviorSubject sub = BehaviorSubject.create();
            Act act = (Act)context;

            // 绑定Act的生命周期事件,订阅登记后可通过cancel取消
            ObservableWrapper source = new ObservableWrapper(sub);
            Observable lifecycle = RxSchedulers.bindLifecycle(act.lifecycleSubject);
            Observable combined = Observable.create(new LifecycleGateOnSubscribe<>(source, lifecycle, false));
            OperatorDoOnUnsubscribe onEach = new OperatorDoOnUnsubscribe<>(new FileRemover(runnable));
            // take(1) lets at most one value through, and untilDestroyed below ends the chain on a
            // DESTROY event, so runnable runs at most once and not after that event.
            Observable once = combined.lift(onEach).doOnTerminate(new RequestRemover(runnable)).take(1);
            Observable destroyed = act.lifecycleSubject.filter(event -> event == LifecycleEvent.DESTROY);
            OperatorTakeUntil untilDestroyed = new OperatorTakeUntil<>(destroyed);
            rx.Subscription subscription = once.lift(untilDestroyed).subscribe(visible -> {
                subscriptions.remove(runnable);
                if((Boolean) visible) {
                    runnable.run();
                }
            });

            // sub receives TRUE only through a posted message, so nothing is emitted while
            // subscribe runs; runnable executes only if the value reaching the subscriber is true.
            mainHandler.post(() -> sub.onNext(Boolean.TRUE));

            subscriptions.put(runnable, subscription);
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runDelayed(Context context, Runnable runnable, long delayMiliseconds) {
        // A null runnable is ignored, so nothing is scheduled and cancel has nothing to find.
        if(runnable == null) {
            return;
        }
        if(context instanceof Act) {
            Act act = (Act)context;

            // 延时后在主线程执行,并绑定Act的生命周期事件
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // The timer is moved onto the scheduler from AndroidSchedulers.mainThread() before the lifecycle gate.
            Observable timer = Observable.create(new OnSubscribeTimerOnce(delayMiliseconds, unit, scheduler)).observeOn(AndroidSchedulers.mainThread());
            ObservableWrapper source = new ObservableWrapper(timer);
            Observable lifecycle = RxSchedulers.bindLifecycle(act.lifecycleSubject);
            Observable combined = Observable.create(new LifecycleGateOnSubscribe<>(source, lifecycle, false));
            OperatorDoOnUnsubscribe onEach = new OperatorDoOnUnsubscribe<>(new DownloadRemover(runnable));
            Observable guarded = combined.lift(onEach).doOnTerminate(new RequestRemover(runnable));
            Observable destroyed = act.lifecycleSubject.filter(event -> event == LifecycleEvent.DESTROY);
            // The chain stops on DESTROY, so a delay that outlives the Act never runs runnable.
            OperatorTakeUntil untilDestroyed = new OperatorTakeUntil<>(destroyed);
            rx.Subscription subscription = guarded.lift(untilDestroyed).subscribe(tick -> {
                subscriptions.remove(runnable);
                runnable.run();
            });

            subscriptions.put(runnable, subscription);
        } else {
            mainHandler.postDelayed(runnable, delayMiliseconds);
        }
    }

    public static boolean isOnMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void postToWorker(Runnable runnable) {
        // The first call starts workerThread and builds backgroundHandler on its Looper under the
        // class lock, so concurrent first calls start it once; tasks then run one at a time in
        // post order.
        synchronized (ThreadDispatcher.class) {
            if(backgroundHandler == null) {
                synchronized (ThreadDispatcher.class) {
                    if(backgroundHandler == null) {
                        workerThread.start();
                        backgroundHandler = new Handler(workerThread.getLooper());
                    }
                }
            }

            backgroundHandler.post(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        if(runnable == null) {
            return;
        }
        // Act-bound runs are unsubscribed and untracked; otherwise pending main-handler posts of
        // this runnable are removed, which also covers runDelayed without an Act.
        if(subscriptions.containsKey(runnable)) {
            rx.Subscription subscription = subscriptions.remove(runnable);
            subscription.unsubscribe();
        } else {
            mainHandler.removeCallbacks(runnable);
        }
    }
}
