/*
 * Gets window attach and detach callbacks from dialogs and supplies the lifecycle event stream
 * that TracedBottomSheetDialog binds its streams to.
 */
package com.lanredor.kaka.view;

import android.app.Dialog;

import androidx.annotation.NonNull;

import app.LifecycleEvent;

import rx.Observable;

public interface DialogLifeTracer {
    void onDialogAttachToWindow(Dialog dialog);

    void onDialogDetachFromWindow(Dialog dialog);

    @NonNull
    Observable<LifecycleEvent> lifecycle();
}
