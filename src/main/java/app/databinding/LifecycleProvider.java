package app.databinding;

import android.os.Bundle;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Something that tells registered callbacks when its screen is created (with the saved state) and
 * destroyed.
 */
public interface LifecycleProvider {
    /**
     * onCreate gets the screen's saved state; onDestroy takes no arguments.
     */
    void bindLifecycle(Action1<Bundle> onCreate, Action0 onDestroy);
}
