package com.lanredor.kaka.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanredor.kaka.App;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The activity tracking App registers: the current activity and whether the app is in front, as
 * screens open and close.
 */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundDetectorTest {

    @Test
    public void tracksTheCurrentActivityAndForegroundAsScreensOpenAndClose() throws Exception {
        // one detector per process: give this test's application a fresh one
        Field detector = AppForegroundDetector.class.getDeclaredField("sDetector");
        detector.setAccessible(true);
        // The field is static, so set() takes a null target.
        detector.set(null, null);
        AppForegroundDetector.register(RuntimeEnvironment.getApplication());
        assertFalse(AppForegroundDetector.isForeground());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppForegroundDetector.isForeground());
        assertSame(first.get(), App.instance.activityLifecycleCallbacks.currentActivity);

        // Follows the platform order on a switch: the first pauses, the second resumes, then the
        // first stops, and foreground stays true through the handoff.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertTrue(AppForegroundDetector.isForeground());
        assertSame(second.get(), App.instance.activityLifecycleCallbacks.currentActivity);

        // home pressed: the last visible screen stops
        second.pause().stop();
        assertFalse(AppForegroundDetector.isForeground());

        // The current activity is cleared only once no screen is left.
        second.destroy();
        first.destroy();
        assertNull(App.instance.activityLifecycleCallbacks.currentActivity);
    }
}
