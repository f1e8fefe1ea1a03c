package app.lifecycle.hooks;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleHook {
  /**
   * Listeners are kept by equals/hashCode, so adding one twice has no effect, and dispatch order
   * is unspecified. Adding to the set while a callback loop iterates it throws
   * ConcurrentModificationException.
   */
  public static Set<ActivityLifecycleListener> activeListeners = new HashSet<>();

  // Replace the ActivityThread's Instrumentation with a proxy that notifies the listeners
  static {
    // Runs once, when this class is first loaded. The swap must happen before the activities to be
    // observed are created, because earlier lifecycle calls are not replayed.
    try {
      Class clazz = Class.forName("android.app.ActivityThread");
      Method m = clazz.getDeclaredMethod("currentActivityThread");
      m.setAccessible(true);
      Object activityThread = m.invoke(null);
      Field mInstrumentationField = clazz.getDeclaredField("mInstrumentation");
      mInstrumentationField.setAccessible(true);
      Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(activityThread);
      // From here on, the ActivityThread routes activity lifecycle calls through the proxy instead
      // of the previous Instrumentation.
      mInstrumentationField.set(activityThread, new InstrumentationProxy(mInstrumentation));
    } catch (Throwable error) {
    }
  }

  /**
   * Every method is called twice per transition: once before the framework runs the activity's own
   * callback and once after it returns.
   */
  public interface ActivityLifecycleListener {
    void beforeActivityCreate(Activity activity, Bundle bundle);

    void afterActivityCreate(Activity activity, Bundle bundle);

    void beforeActivityResume(Activity activity);

    void afterActivityResume(Activity activity);

    void beforeActivityStart(Activity activity);

    void afterActivityStart(Activity activity);

    void beforeActivityStop(Activity activity);

    void afterActivityStop(Activity activity);

    void beforeActivityPause(Activity activity);

    void afterActivityPause(Activity activity);

    void beforeActivityDestroy(Activity activity);

    void afterActivityDestroy(Activity activity);
  }

  /**
   * Triggers the static install on first use.
   */
  public static void registerListener(ActivityLifecycleListener activityLifecycleListener) {
    activeListeners.add(activityLifecycleListener);
  }

  /**
   * Each override follows the same order: all before-hooks, then the framework call, then all
   * after-hooks. An exception thrown by a listener stops the rest of that sequence.
   */
  public static class InstrumentationProxy extends Instrumentation {

    private final Instrumentation base;

    public InstrumentationProxy(Instrumentation base) {
      this.base = base;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityCreate(activity, icicle);
      }
      // The Bundle is the saved state passed to onCreate; it is null on a fresh start.
      base.callActivityOnCreate(activity, icicle);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityCreate(activity, icicle);
      }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityResume(activity);
      }
      base.callActivityOnResume(activity);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityResume(activity);
      }
    }

    @Override
    public void callActivityOnStart(Activity activity) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityStart(activity);
      }
      base.callActivityOnStart(activity);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityStart(activity);
      }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityStop(activity);
      }
      base.callActivityOnStop(activity);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityStop(activity);
      }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityPause(activity);
      }
      base.callActivityOnPause(activity);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityPause(activity);
      }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.beforeActivityDestroy(activity);
      }
      base.callActivityOnDestroy(activity);
      for (ActivityLifecycleListener listener : activeListeners) {
        listener.afterActivityDestroy(activity);
      }
    }
  }
}
