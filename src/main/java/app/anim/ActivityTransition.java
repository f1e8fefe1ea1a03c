/*
 * Each Transition looks up a shared StateMachine by its string key and pushes states into that
 * machine's BehaviorSubject: 2 on enter, then 4 and 5 on exit. Subclasses supply the key, the
 * enter and exit animators, and the scene-end step.
 */
package app.anim;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.lanredor.kaka.Act;

import rx.Observable;
import rx.functions.Func1;

public class ActivityTransition {
    public static class StateMachine {
        public String name;
        public rx.subjects.BehaviorSubject<Integer> subject = rx.subjects.BehaviorSubject.create();
        {
            Observable source = subject.asObservable();
            // 只处理状态 5
            source.takeUntil((Func1<Integer, Boolean>) val -> val == 5)
                    .subscribe(val -> {
                    });
        }
    }

    public static ArrayMap<String, StateMachine> stateMachines = new ArrayMap<>();
    public static ArrayMap<String, rx.functions.Func0<Transition>> subjects = new ArrayMap<>();

    public static abstract class Transition<T extends Act> {
        public StateMachine state;
        public Transition() {
            // getKey() runs inside this constructor, before subclass fields are set; if no
            // StateMachine is stored under that key, state is null and the trigger methods throw.
            state = stateMachines.get(getKey());
        }
        @NonNull
        public abstract String getKey();
        public void triggerEnter() {
            state.subject.onNext(2);
        }
        public abstract Animator createEnterAnimator(T t);
        public void triggerExit() {
            state.subject.onNext(4);
            state.subject.onNext(5);
        }
        public abstract Animator createExitAnimator(T t);
        public abstract void onSceneEnd(T t);
    }
}
