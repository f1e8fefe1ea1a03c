/*
 * Persists the widget entity and drives widget refreshes. Each refresh bumps the stored version,
 * saves it, redraws every widget, and on the refresh that brings the version to 2 tries to show a
 * guide dialog over the current activity. scheduleWidgetRefresh posts the same refresh through
 * ThreadDispatcher with a 1000 delay.
 */
package app.prefs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.appwidget.WidgetUtils;
import com.lanredor.kaka.business.appwidget.guide.WidgetGuideFragment;
import com.lanredor.kaka.business.persistance.entity.AppWidgetEntity;

import app.util3.ThreadDispatcher;

public class AppWidgetStore extends PersistedStore<AppWidgetEntity> {
    @Override
    public String getPrefKey() {
        return "app_widget";
    }

    public void scheduleWidgetRefresh() {
        ThreadDispatcher.runDelayed(App.instance, this::refreshWidget, 1000L);
    }

    public void refreshWidget() {
        getEntity().version++;
        persistEntity();
        WidgetUtils.INSTANCE.updateAllWidget(App.instance);

        if (getEntity().version == 2) {
            // 第二次刷新Widget时尝试展示Widget引导弹窗
            Activity currentActivity = App.instance
                .activityLifecycleCallbacks
                .currentActivity;
            // The guide needs a live FragmentActivity; when there is none the chance is skipped,
            // and version only grows, so later refreshes do not try again.
            if (currentActivity != null
                && !currentActivity.isDestroyed()
                && !currentActivity.isFinishing()
                && currentActivity instanceof FragmentActivity
            ) {
                WidgetGuideFragment.launch((FragmentActivity) currentActivity);
            }
        }
    }
}
