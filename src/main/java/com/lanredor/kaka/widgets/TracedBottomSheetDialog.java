/*
 * Bottom sheet dialog that ends Rx streams when its window detaches and reports taps above the
 * sheet to a listener. A tracer, taken from the context when it implements DialogLifeTracer or set
 * through tracer(), gets the attach and detach callbacks and supplies the lifecycle stream used by
 * duringCreated. Each detach emits on a shared subject, which ends every lifecycle stream that
 * duringCreated built before that detach.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import rx.subjects.PublishSubject;

import app.LifecycleEvent;
import com.lanredor.kaka.R;
import com.lanredor.kaka.view.DialogLifeTracer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import rx.Observable;

import app.rx.RxSchedulers;

import kotlin.Unit;

import s.LifecycleGateOnSubscribe;

public class TracedBottomSheetDialog extends BottomSheetDialog
        implements com.lanredor.kaka.widgets.DialogLifecycleProvider {

    public TracedBottomSheetDialog(@NonNull Context context) {
        super(context);
        // Any other context leaves the tracer unset until tracer() is called, and that must happen
        // before the dialog attaches or duringCreated runs.
        if (context instanceof DialogLifeTracer) {
            tracer(((DialogLifeTracer) context));
        }
    }

    public TracedBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        if (context instanceof DialogLifeTracer) {
            tracer(((DialogLifeTracer) context));
        }
    }

    public TracedBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        if (context instanceof DialogLifeTracer) {
            tracer(((DialogLifeTracer) context));
        }
    }

    /**
     * Emits once per detach; duringCreated passes it to takeUntil() as the end signal.
     */
    private final PublishSubject<Unit> dialogSafe = PublishSubject.create();
    private com.lanredor.kaka.view.DialogLifeTracer dialogLifeTracer;

    @Override
    public final <V> Observable<V> duringCreated(Observable<V> source) {
        return duringCreated(source, true);
    }

    @Override
    public void tracer(com.lanredor.kaka.view.DialogLifeTracer lifeTracer) {
        this.dialogLifeTracer = lifeTracer;
    }

    /**
     * Because dialogSafe is a PublishSubject, a stream built here only ends at a detach that
     * happens after it subscribes, not at an earlier one.
     */
    @Override
    public final <V> Observable<V> duringCreated(
            Observable<V> source,
            boolean safe) {


        // lifecycle events of the tracer, ending once this dialog is detached
        Observable<Pair<Boolean, Boolean>> detach = dialogLifeTracer.lifecycle()
                .compose(RxSchedulers::bindLifecycle)
                .takeUntil(dialogSafe);

        return Observable.create(new LifecycleGateOnSubscribe<>(() -> source, detach, safe));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        dialogLifeTracer.onDialogAttachToWindow(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dialogLifeTracer.onDialogDetachFromWindow(this);
        // Emits only after super and the tracer have handled the detach, ending every detach
        // stream subscribed so far.
        dialogSafe.onNext(Unit.INSTANCE);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (touchOutsideListener != null && ev.getAction() == MotionEvent.ACTION_DOWN && getWindow() != null) {
            View sheet = getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);
            // A down above the sheet goes to the listener and is not passed to super, so no view
            // in the dialog receives it.
            if (sheet != null && isOutOfBounds(sheet, ev)) {
                touchOutsideListener.onTouchOutside(this);
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutOfBounds(@NonNull View bottomSheet, @NonNull MotionEvent event) {
        // Only the region above the sheet counts. With the sheet top at 800, a down at y 300 is
        // outside and one at y 900 is not, and the sides and bottom are never checked.
        return event.getY() < bottomSheet.getTop();
    }

    private OnTouchOutsideListener touchOutsideListener;

    public void setTouchOutsideListener(OnTouchOutsideListener listener) {
        this.touchOutsideListener = listener;
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside(TracedBottomSheetDialog dialog);
    }
}
