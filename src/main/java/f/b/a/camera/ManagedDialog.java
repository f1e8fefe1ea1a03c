/*
 * Routes its own show and dismiss events through stored listeners and two PublishSubjects, and
 * involves DialogManager only when priority is non-zero. Dismissing such a dialog while it is not
 * showing removes it from its context's queue. A real dismissal asks the manager to move on for
 * that context. The context is held weakly, and the manager's lastContext is used once it is
 * cleared.
 */
package f.b.a.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.util3.ActivityUtils;
import app.util3.AppFlags;
import app.util3.ErrorHandler;
import app.util.single.SingletonHolder;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.view.DialogAct;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;

import rx.subjects.PublishSubject;

/**
 * An {@link AlertDialog} that, once it has a priority, is queued by {@link DialogManager}.
 * Listeners set by {@link #setOnDismissListener} or {@link #setOnShowListener} are called back
 * from {@link #onDismiss} and {@link #onShow}.
 */
public class ManagedDialog extends AlertDialog
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, DialogManager.Managed {

    /**
     * 0 makes dismiss and onDismiss skip DialogManager entirely; getPriority reports this value.
     */
    public int priority = 0;

    // set only when the owning activity is a DialogLifecycleListener
    public DialogLifecycleListener host;

    /**
     * Emits the holder instance on every window detach.
     */
    public final PublishSubject<SingletonHolder> attachSubject = PublishSubject.create();

    /**
     * Receives false on show and on window detach, and true on dismiss.
     */
    public final PublishSubject<Boolean> visibilitySubject = PublishSubject.create();

    /**
     * onDismiss, which calls this listener, only runs after registerDismissListener has made this
     * dialog the platform's dismiss listener.
     */
    public DialogInterface.OnDismissListener userDismissListener;

    /**
     * Called from onShow, which only runs after registerShowListener.
     */
    public DialogInterface.OnShowListener userShowListener;

    /**
     * Weak, so the dialog does not keep its context reachable; every read here must handle null.
     */
    public WeakReference<Context> contextRef;

    /**
     * A non-zero style wins. Otherwise dismissOnTouchOutside selects TouchOutsideDialog and false
     * passes 0, the default theme. The title feature is requested before any content is set.
     */
    public ManagedDialog(Context context, boolean dismissOnTouchOutside, int style) {
        super(context, style != 0 ? style : (dismissOnTouchOutside ? R.style.TouchOutsideDialog : 0));
        this.contextRef = new WeakReference<>(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // host stays null unless the activity found for the context implements
        // DialogLifecycleListener.
        Activity owner = ActivityUtils.findActivity(contextRef.get());
        if (owner instanceof DialogLifecycleListener) {
            host = (DialogLifecycleListener) owner;
        }
    }

    /**
     * Same body as show(): a BadTokenException from showing on a window that is gone goes to
     * ErrorHandler instead of propagating.
     */
    @Override
    public void showSafely() {
        try {
            super.show();
            VdsAgent.showDialog(this);
        } catch (WindowManager.BadTokenException e) {
            ErrorHandler.swallowError(e);
        }
    }

    /**
     * Registers this dialog as its own dismiss listener.
     */
    public final void registerDismissListener() {
        super.setOnDismissListener(this);
    }

    /**
     * Registers this dialog as its own show listener.
     */
    public final void registerShowListener() {
        super.setOnShowListener(this);
    }

    @Override
    public void dismiss() {
        if (priority == 0) {
            super.dismiss();
            return;
        }
        // The queue work below must run on the main thread.
        KakaUtils.assertMainThread();
        if (isShowing()) {
            // just dismiss, onDismiss will call DialogManager to do queue operation.
            super.dismiss();
        } else {
            DialogManager manager = DialogManager.INSTANCE;
            // A queued dialog that was never shown is removed without being shown. If the weak
            // context is cleared, lastContext is the key.
            Context key = contextRef.get();
            if (key == null) {
                key = manager.lastContext.get();
            }
            // When findRef has no stored reference for the key, a new one is made, so queueOf
            // always receives a reference.
            WeakReference<Context> ref = manager.findRef(key);
            if (ref == null) {
                ref = new WeakReference<>(key);
            }
            manager.queueOf(ref).remove(this);
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getDelay() {
        // No delay applies to this dialog type.
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (host != null) {
            host.onDialogHidden(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (host != null) {
            host.onDialogShown(this);
        }
        // Fires on every detach, whatever the priority.
        attachSubject.onNext(SingletonHolder.INSTANCE);
        visibilitySubject.onNext(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The user listener and the subject run for every priority; only non-zero priorities
        // continue past the check below.
        if (userDismissListener != null) {
            userDismissListener.onDismiss(dialog);
        }
        visibilitySubject.onNext(true);
        if (priority == 0) {
            // just return with do no more things, if is a regular dialog.
            return;
        }
        // A dialog whose context is a DialogAct ends here, so the manager does not move on for it.
        if (contextRef.get() instanceof DialogAct) {
            return;
        }
        DialogManager manager = DialogManager.INSTANCE;
        Context activity = contextRef.get();
        // dismissFor receives true in both branches; only the context chosen differs.
        if (activity == null) {
            manager.dismissFor(manager.lastContext.get(), true);
        } else {
            manager.dismissFor(activity, true);
        }
        boolean cacheEnabled = AppFlags.cacheEnabled;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The subject fires before the user listener, the reverse of the order in onDismiss.
        visibilitySubject.onNext(false);
        if (userShowListener != null) {
            userShowListener.onShow(dialog);
        }
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stores only; see userDismissListener for when it is called.
        userDismissListener = listener;
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener listener) {
        userShowListener = listener;
    }

    @Override
    public void show() {
        try {
            super.show();
            VdsAgent.showDialog(this);
        } catch (WindowManager.BadTokenException e) {
            ErrorHandler.swallowError(e);
        }
    }

}
