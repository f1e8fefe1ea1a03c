/*
 * Closes open instances through one shared static signal: finish only emits it, and each instance
 * subscribed in onInit reacts once by calling finishAndUnsubscribe. That method does the real
 * finish, dismisses the dialog kept for the manager's last context, and drops the subscription.
 */
package com.lanredor.kaka.view;

import com.lanredor.kaka.Act;

import app.util3.AppFlags;
import app.util.single.SingletonHolder;

import f.b.a.camera.DialogManager;

import rx.Observable;
import rx.Subscription;
import rx.internal.operators.OperatorSerialize;

public class DialogAct extends Act {

    public static final rx.subjects.PublishSubject<SingletonHolder> finishSignal = rx.subjects.PublishSubject.create();
    public Subscription subscription = null;

    @Override
    public void onInit() {
        super.onInit();
        // take(1) completes after the first signal, so an instance reacts once at most.
        Observable source = finishSignal.take(1);
        OperatorSerialize operator = OperatorSerialize.instance();
        subscription = source.lift(operator).subscribe(signal -> {
            finishAndUnsubscribe();
        });
    }

    public void finishAndUnsubscribe() {
        super.finish();
        DialogManager controller = DialogManager.INSTANCE;
        controller.dismissFor(controller.lastContext.get(), true);
        boolean cacheEnabled = AppFlags.cacheEnabled;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void finish() {
        // The subject is static, so one call closes every subscribed instance; an instance that
        // has not run onInit misses the signal, since PublishSubject does not replay.
        finishSignal.onNext(SingletonHolder.INSTANCE);
    }
}
