package com.lanredor.kaka;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.LifecycleEvent;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Base activity of the camera and dialog screens. onCreate builds the screen in steps that
 * subclasses override (onInit, setupPresenters, initData, initObservers; initData calls
 * setupContentView, which shows the view from onCreateView), and every lifecycle step is emitted
 * on lifecycleSubject so work tied to the screen can wait for it or stop with it.
 */
public class Act extends AppCompatActivity {
    /**
     * Act screens alive in the process, and how many may be alive before ThreadDispatcher reports
     * the limit as passed.
     */
    public static int currentCount = 0;
    public static int limitCount = 10;

    public static final Action1<Throwable> onErrorAction = Throwable::printStackTrace;
    public static final Action0 onCompletedAction = () -> {
    };

    /**
     * A BehaviorSubject replays the latest event, so subscribers added later still learn the
     * current lifecycle state.
     */
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    public final Act activity = this;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the decrement in onDestroy.
        currentCount++;
        // Emitted before the setup hooks, so anything subscribing during them already sees Create.
        lifecycleSubject.onNext(new LifecycleEvent.Create(savedInstanceState));
        onInit();
        setupPresenters();
        initData(savedInstanceState);
        // Observers are set up last, after presenters and the content view exist.
        initObservers();
    }

    public void onInit() {
    }

    public void setupPresenters() {
    }

    public void initData(Bundle savedInstanceState) {
        setupContentView();
    }

    public void initObservers() {
    }

    /**
     * The screen's view; null leaves the content as it is.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    public void setupContentView() {
        View view = onCreateView(getLayoutInflater(), null);
        if (view != null) {
            setContentView(view);
        }
    }

    /**
     * Reloads what the screen shows; nothing by default.
     */
    public void refresh() {
    }

    /**
     * A progress dialog with the given message, kept so dismissLoading can close it. The caller
     * shows it.
     */
    public Dialog createProgressDialog(int messageRes) {
        // At most one dialog is tracked; an earlier one is closed before it is replaced.
        dismissLoading();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(messageRes));
        // The user cannot close it; dismissLoading does.
        dialog.setCancelable(false);
        loadingDialog = dialog;
        return dialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
        // The reference is dropped even when the dialog was not dismissed.
        loadingDialog = null;
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Pause and stop are emitted before the framework call, start and resume after it.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        currentCount--;
        super.onDestroy();
    }
}
