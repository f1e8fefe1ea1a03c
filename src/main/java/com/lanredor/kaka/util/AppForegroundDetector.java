/*
 * Counts activities that have been started but not yet stopped, using application lifecycle
 * callbacks. isForeground reports true while that count is above zero. register installs one
 * static detector, and before it is called, isForeground returns false.
 */
package com.lanredor.kaka.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class AppForegroundDetector implements Application.ActivityLifecycleCallbacks {
    /**
     * Each start adds one and each stop removes one. For example: start A gives 1, start B gives
     * 2, stop A gives 1, which still counts as foreground.
     */
    private int startCount = 0;

    public static boolean isForeground() {
        if (sDetector == null || sDetector.startCount <= 0) {
            return false;
        } else {
            return true;
        }
    }

    private static AppForegroundDetector sDetector;

    /**
     * Only the first call has any effect; later calls, even with another Application, are ignored.
     */
    public static void register(Application application) {
        if (sDetector == null) {
            sDetector = new AppForegroundDetector();
            application.registerActivityLifecycleCallbacks(sDetector);
        }
    }

    @Override
    public void onActivityCreated(@NonNull @NotNull Activity activity, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull @NotNull Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityResumed(@NonNull @NotNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull @NotNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull @NotNull Activity activity) {
        startCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull @NotNull Activity activity, @NonNull @NotNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull @NotNull Activity activity) {

    }
}
