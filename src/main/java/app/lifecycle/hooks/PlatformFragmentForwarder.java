package app.lifecycle.hooks;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Requires API 26; the only construction shown is guarded by an SDK_INT check.
 */
@TargetApi(Build.VERSION_CODES.O)
public class PlatformFragmentForwarder extends android.app.FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Must be non-null before any callback arrives, or forwarding throws NullPointerException.
     */
    public FragmentLifecycleListener listener;

    /**
     * The listener is not checked here; a null value only fails later, on the first callback.
     */
    public PlatformFragmentForwarder(FragmentLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        this.listener.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
        this.listener.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        this.listener.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);
        this.listener.onFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDetached(fm, f);
        this.listener.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        this.listener.onFragmentPaused(fm, f);
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentPreAttached(fm, f, context);
        this.listener.onFragmentPreAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        this.listener.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        this.listener.onFragmentResumed(fm, f);
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
        this.listener.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
        this.listener.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStopped(fm, f);
        this.listener.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        this.listener.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        this.listener.onFragmentViewDestroyed(fm, f);
    }
}
