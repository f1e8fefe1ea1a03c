package app;

import android.os.Bundle;

/**
 * Lifecycle events of an Act screen, as its lifecycleSubject emits them: a Create carrying the
 * saved state, then START, RESUME, PAUSE, STOP and finally DESTROY.
 */
public class LifecycleEvent {
    public static final LifecycleEvent START = new LifecycleEvent("START");
    public static final LifecycleEvent RESUME = new LifecycleEvent("RESUME");
    public static final LifecycleEvent PAUSE = new LifecycleEvent("PAUSE");
    public static final LifecycleEvent STOP = new LifecycleEvent("STOP");
    public static final LifecycleEvent DESTROY = new LifecycleEvent("DESTROY");

    public final String name;

    /**
     * No equals is defined, so events compare by identity. Test against the constants, and
     * recognize creation by type, since every Create is a new object.
     */
    public LifecycleEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * The screen was created; bundle is its saved state, null on a fresh start.
     */
    public static class Create extends LifecycleEvent {
        public final Bundle bundle;

        public Create(Bundle bundle) {
            // The name is always CREATE; the saved state travels in bundle.
            super("CREATE");
            this.bundle = bundle;
        }
    }
}
