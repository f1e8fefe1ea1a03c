package app.lifecycle.hooks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * All callbacks default to no-ops, so subclasses override only the events they handle. fm and f
 * are typed as Object so that platform and androidx managers and fragments share one interface;
 * callers must cast them to the matching type.
 */
public abstract class FragmentLifecycleListener {
    public void onFragmentActivityCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentAttached(Object fm, Object f, Context context) {
    }

    public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentDestroyed(Object fm, Object f) {
    }

    /**
     * Called after the fragment is detached from its host.
     */
    public void onFragmentDetached(Object fm, Object f) {
    }

    public void onFragmentPaused(Object fm, Object f) {
    }

    public void onFragmentPreAttached(Object fm, Object f, Context context) {
    }

    /**
     * Called before the fragment's onCreate; savedInstanceState is null on a fresh creation.
     */
    public void onFragmentPreCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentResumed(Object fm, Object f) {
    }

    public void onFragmentSaveInstanceState(Object fm, Object f, Bundle outState) {
    }

    public void onFragmentStarted(Object fm, Object f) {
    }

    public void onFragmentStopped(Object fm, Object f) {
    }

    public void onFragmentViewCreated(Object fm, Object f, View v, Bundle savedInstanceState) {
    }

    public void onFragmentViewDestroyed(Object fm, Object f) {
    }
}
