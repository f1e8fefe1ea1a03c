package app.lifecycle.hooks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

public class FragmentLifecycleRegistry
{
    /**
     * Subscribers that receive every fragment event seen by any registered activity. Iteration
     * order is unspecified.
     */
    public static Set<FragmentLifecycleListener> fragmentListeners = new HashSet<>();
    /**
     * One shared fan-out instance handed to every forwarder, so each forwarder only needs a single
     * target. Each method calls the empty base method, then relays the event to every entry of
     * fragmentListeners.
     */
    public static FragmentLifecycleListener sharedFragmentListener = new FragmentLifecycleListener() {
        @Override
        public void onFragmentActivityCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentActivityCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentAttached(Object fm, Object f, Context context) {
            super.onFragmentAttached(fm, f, context);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentAttached(fm, f, context);
            }
        }

        @Override
        public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentDestroyed(Object fm, Object f) {
            super.onFragmentDestroyed(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentDestroyed(fm, f);
            }
        }

        @Override
        public void onFragmentDetached(Object fm, Object f) {
            super.onFragmentDetached(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentDetached(fm, f);
            }
        }

        @Override
        public void onFragmentPaused(Object fm, Object f) {
            super.onFragmentPaused(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentPaused(fm, f);
            }
        }

        @Override
        public void onFragmentPreAttached(Object fm, Object f, Context context) {
            super.onFragmentPreAttached(fm, f, context);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentPreAttached(fm, f, context);
            }
        }

        @Override
        public void onFragmentPreCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentPreCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentPreCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentResumed(Object fm, Object f) {
            super.onFragmentResumed(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentResumed(fm, f);
            }
        }

        @Override
        public void onFragmentSaveInstanceState(Object fm, Object f, Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentSaveInstanceState(fm, f, outState);
            }
        }


        @Override
        public void onFragmentStarted(Object fm, Object f) {
            super.onFragmentStarted(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentStarted(fm, f);
            }
        }

        @Override
        public void onFragmentStopped(Object fm, Object f) {
            super.onFragmentStopped(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentStopped(fm, f);
            }
        }

        @Override
        public void onFragmentViewCreated(Object fm, Object f, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentViewCreated(fm, f, v, savedInstanceState);
            }
        }

        @Override
        public void onFragmentViewDestroyed(Object fm, Object f) {
            super.onFragmentViewDestroyed(fm, f);
            for(FragmentLifecycleListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentViewDestroyed(fm, f);
            }
        }
    };

    static {
        ActivityLifecycleHook.registerListener(new ActivityCallbacksAdapter() {
            @Override
            public void beforeActivityCreate(Activity activity, Bundle bundle) {
                // The platform FragmentManager only offers lifecycle callbacks from API 26 (O)
                // onward.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Passing true also reports events from child fragments of nested managers.
                    activity.getFragmentManager().registerFragmentLifecycleCallbacks(
                            new PlatformFragmentForwarder(sharedFragmentListener), true);
                }
                try {
                    Class clazz = activity.getClass();
                    // Climbs the class hierarchy comparing names and stops at the first match. An
                    // activity that does not derive from the named class gets no support-library
                    // forwarder.
                    while(clazz != Object.class && clazz != null) {
                        String className = clazz.getName();
                        if("androidx.fragment.app.FragmentActivity".equals(className)) {
                            FragmentActivity fragmentActivity = FragmentActivity.class.cast(activity);
                            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new SupportFragmentForwarderB(sharedFragmentListener), true);
                            // Returning after the first match means one support-library
                            // registration per activity creation.
                            return;
                        } else if("androidx.fragment.app.FragmentActivity".equals(className)) {
                            androidx.fragment.app.FragmentActivity fragmentActivity = androidx.fragment.app.FragmentActivity.class.cast(activity);
                            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new SupportFragmentForwarderA(sharedFragmentListener), true);
                            return;
                        }
                        clazz = clazz.getSuperclass();
                    }
                } catch(Throwable th) {
                }
            }
        });
    }
}
