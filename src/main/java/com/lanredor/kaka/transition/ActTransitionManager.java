/*
 * Keeps a static registry that ties a string key both to a factory for Transition objects and to
 * the live state of one activity transition. startTransition stores a TransitionPair whose
 * BehaviorSubject drives that state: each value pushed into it is relayed to a weakly held
 * listener until END arrives, which removes the pair from the map and ends the subscription. A
 * Transition subclass finds its pair by getKey() when it is constructed, so startTransition for
 * that key has to run first. enter_ and exit_ push the before-states, and notifyEntered and
 * notifyExited push the after-states and END.
 */
package com.lanredor.kaka.transition;

import rx.subjects.BehaviorSubject;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.lanredor.kaka.Act;
import com.lanredor.kaka.util.ViewUtil;
import com.lanredor.kaka.widgets.animation.Anu;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import rx.functions.Func0;


/**
 * 管理activity的过渡动画，维持过渡动画的生命周期（创建、进入、退出直到结束）。
 */
public class ActTransitionManager {
    public static final String TRANSITION_KEY = "unique_transition_key";

    /**
     * The state values are pushed in this order over a pair's life: POST_CREATE, BEFORE_ENTER,
     * AFTER_ENTER, BEFORE_EXIT, AFTER_EXIT, END.
     */
    private static final int POST_CREATE = 0;

    private static final int BEFORE_ENTER = 1;

    private static final int AFTER_ENTER = 2;

    private static final int BEFORE_EXIT = 3;

    private static final int AFTER_EXIT = 4;

    private static final int END = 5;

    /**
     * Active pairs, keyed by transition key. A second startTransition with the same key replaces
     * the earlier entry, and an entry leaves the map only through the END case in dispatchState.
     */
    private static ArrayMap<String, TransitionPair> map = new ArrayMap<>();

    @IntDef({POST_CREATE,BEFORE_ENTER, AFTER_ENTER, BEFORE_EXIT,AFTER_EXIT, END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransitionState {
    }

    public interface TransitionListener {

        void onPostCreate();

        void beforeEnter();

        void afterEnter();

        void beforeExit();

        void afterExit();

    }

    /**
     * Factories keyed by transition key; registering the same key again replaces the earlier
     * factory.
     */
    private static ArrayMap<String, Func0<Transition>> registerTransitions = new ArrayMap<>();

    /**
     * register a transition.
     */
    public static void registerTransition(String key, Func0<Transition> transition) {
        registerTransitions.put(key, transition);
    }

    /**
     * Returns null unless the key has both a started pair and a registered factory. Each call
     * builds a new instance. Because the Transition constructor reads the map, the pair check here
     * ensures the new instance finds its pair.
     */
    public static Transition getTransition(String key) {
        TransitionPair pair = map.get(key);

        if (pair == null) {
            return null;
        }

        Func0<Transition> factory = registerTransitions.get(pair.key);

        if (factory == null) {
            return null;
        } else {
            return factory.call();
        }
    }

    /**
     * The listener is held only weakly, so the caller must keep its own strong reference. Once the
     * listener is collected, state changes are silently dropped.
     */
    public static TransitionPair startTransition(String key, TransitionListener listener, ShareData shareData) {
        TransitionPair transitionPair = new TransitionPair();
        transitionPair.key = key;
        transitionPair.listener = new WeakReference<>(listener);
        transitionPair.shareData = shareData;

        map.put(key, transitionPair);

        return transitionPair;
    }

    /**
     * The map is returned raw, so callers cast its values, as the Transition constructor does.
     */
    public static ArrayMap getTransitionPairs() {
        return map;
    }

    public static class ShareData {
        public static class ViewData {
            public ViewUtil.Pos position;
            public ArrayMap<String, Object> paramters = new ArrayMap<>();
        }
        public ArrayMap<String, ViewData> viewDatas = new ArrayMap<>();
        public ArrayMap<String, Object> paramters = new ArrayMap<>();
    }

    public static class TransitionPair {
        public String key;
        public WeakReference<TransitionListener> listener;
        public BehaviorSubject<Integer> bs;
        public ShareData shareData;

        /**
         * The Integer is unboxed and compared with the int constant, so this is a value
         * comparison, not an identity comparison.
         */
        public static Boolean isEndState(Integer state) {
            return state == END;
        }

        public static void dispatchState(TransitionPair pair, Integer integer) {
            pair.dispatchState(integer);
        }

        private void dispatchState(@TransitionState Integer state) {
            TransitionListener targetListener = listener.get();

            // With the listener gone, every state is ignored here, including END, so the map entry
            // is not removed in that case.
            if (targetListener == null) {
                return;
            }

            switch (state) {
                case POST_CREATE:
                    targetListener.onPostCreate();
                    break;
                case BEFORE_ENTER:
                    targetListener.beforeEnter();
                    break;
                case AFTER_ENTER:
                    targetListener.afterEnter();
                    break;
                case BEFORE_EXIT:
                    targetListener.beforeExit();
                    break;
                case AFTER_EXIT:
                    targetListener.afterExit();
                    break;
                // END calls no listener method; it only drops this key from the map.
                case END:
                    getTransitionPairs().remove(key);
                    break;
            }
        }


        /**
         * The subscription is made before any value is pushed, so each onNext reaches
         * dispatchState on the thread that pushed it.
         */
        public TransitionPair() {
            this.bs = BehaviorSubject.create();

            // 订阅状态变化并分发给监听者
            rx.Observable<Integer> stream = this.bs.asObservable();
            // The predicate form of takeUntil emits the matching END item before completing, so
            // END still reaches dispatchState, and nothing pushed afterwards does.
            stream.takeUntil(ActTransitionManager.TransitionPair::isEndState)
                    .subscribe(state -> dispatchState(this, state));
        }
    }

    public static abstract class Transition<T extends Act> {
        public TransitionPair transitionPair;

        public Transition() {
            // This is null when no pair has been started for getKey(), and every *_ method would
            // then fail on transitionPair.
            this.transitionPair = (TransitionPair) getTransitionPairs().get(getKey());
        }

        @NonNull
        public abstract String getKey();

        public boolean isTransparent() {
            return true;
        }

        public boolean canStopInMiddle() { return false; }

        public void postCreate_(T activity) {
            // POST_CREATE is dispatched before the subclass's postCreate, so the listener's
            // onPostCreate runs first.
            transitionPair.bs.onNext(POST_CREATE);
            postCreate(activity);
        }

        public abstract void postCreate(T activity);

        public final Animator enter_(final Act activity) {
            transitionPair.bs.onNext(BEFORE_ENTER);
            Animator transition = enter((T) activity);

            // When the subclass supplies no animator, AFTER_ENTER is not pushed by this method,
            // and the caller gets null.
            if (transition == null) return null;

            Anu.end(transition, () -> notifyEntered(this));
            return transition;
        }

        public abstract Animator enter(T activity);

        public View background(T activity) { return null; }

        public final Animator exit_(final Act activity) {
            transitionPair.bs.onNext(BEFORE_EXIT);
            Animator transition = exit((T) activity);

            // A null animator means AFTER_EXIT and END are not pushed here, so the pair stays in
            // the map unless notifyExited is called directly.
            if (transition == null) return null;

            Anu.end(transition, () -> notifyExited(this));
            return transition;
        }

        public static void notifyEntered(Transition transition) {
            transition.transitionPair.bs.onNext(AFTER_ENTER);
        }

        public static void notifyExited(Transition transition) {
            // AFTER_EXIT must go before END, because END ends the subscription and anything pushed
            // after it reaches no listener.
            transition.transitionPair.bs.onNext(AFTER_EXIT);
            transition.transitionPair.bs.onNext(END);
        }


        public abstract Animator exit(T activity);

        /**
         * 切换界面的时候的动画.
         */
        public void onExitActivityTransition(Act activity) {
            // Passing 0, 0 turns off the window animation, so only the Animator-based transition
            // is visible.
            activity.overridePendingTransition(0, 0);
        }

        /**
         * 界面创建好后的动画.
         */
        public void onEnterActivityTransition(Act activity) {
            activity.overridePendingTransition(0, 0);
        }
    }


}
