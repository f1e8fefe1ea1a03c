package com.lanredor.kaka.view;

import com.lanredor.kaka.Act;

import app.util3.AppFlags;
import app.util.single.SingletonHolder;
import app.main.core.ui.CameraController;

import s.h_2;
import s.u;
import s.y.a.j0;

public class DialogAct extends Act {

    /**
     * Shared across every instance, so a finish() on any DialogAct reaches every subscribed one.
     */
    public static final s.d0.c_2<SingletonHolder> finishSignal = s.d0.c_2.r();
    public u subscription = null;

    @Override
    public void onInit() {
        super.onInit();
        h_2 source = finishSignal.o(1);
        j0 operator = j0.a.a;
        // Each instance closes only when the shared signal fires, never directly from its own
        // finish().
        subscription = h_2.c(new s.y.a.h_2<>(source.a_4, operator)).k(signal -> {
            finishAndUnsubscribe();
        });
    }

    public void finishAndUnsubscribe() {
        super.finish();
        CameraController controller = CameraController.instance;
        controller.update(controller.current.get(), true);
        boolean cacheEnabled = AppFlags.cacheEnabled;
        // Unsubscribing after the first close stops a later signal from finishing this instance
        // again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Only publishes the signal; the real close runs in finishAndUnsubscribe once the subscription
     * delivers it.
     */
    @Override
    public void finish() {
        finishSignal.onNext(SingletonHolder.INSTANCE);
    }
}
