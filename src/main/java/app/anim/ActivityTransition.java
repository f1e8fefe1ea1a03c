package app.anim;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.lanredor.kaka.Act;

import s.h_2;
import s.x.f_2;
import s.y.a.s0;
import s.y.a.s_2;

public class ActivityTransition {
    /**
     * Integer state stream for one named transition; triggerEnter sends 2 and triggerExit sends 4,
     * then 5.
     */
    public static class StateMachine {
        public String name;
        public s.d0.b_2<Integer> subject = s.d0.b_2.r();
        {
            h_2 source = h_2.c(new s.y.a.h_2<>(subject.a_4, s_2.a.a));
            // 只处理状态 5
            h_2.c(new s.y.a.h_2<>(source.a_4, new s0<>((f_2<Integer, Boolean>) val -> val == 5)))
                    .k(val -> {
                        throw null;
                    });
        }
    }

    public static ArrayMap<String, StateMachine> stateMachines = new ArrayMap<>();
    public static ArrayMap<String, s.x.e_2<Transition>> subjects = new ArrayMap<>();

    public static abstract class Transition<T extends Act> {
        public StateMachine state;
        public Transition() {
            // Looks up a machine registered under getKey(); if no entry exists, state is null and
            // the trigger methods throw.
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
