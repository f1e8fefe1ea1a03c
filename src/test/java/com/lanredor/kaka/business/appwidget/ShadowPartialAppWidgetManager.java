package com.lanredor.kaka.business.appwidget;

import android.appwidget.AppWidgetManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Robolectric's AppWidgetManager drops partial updates (it has no widget service); the launcher
 * applies them onto the widget's views on its own main thread, which this does.
 */
@Implements(AppWidgetManager.class)
public class ShadowPartialAppWidgetManager extends ShadowAppWidgetManager {

	@Implementation
	protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
		// the launcher gets a copy made at the call, as a binder call would
		RemoteViews sent = new RemoteViews(views);
		// The copy is applied onto the view Robolectric keeps for this widget, so a later
		// getViewFor shows the change.
		Runnable apply = () -> sent.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
		// On the main thread the change is applied at once. From any other thread it is posted and
		// shows only after the main looper idles.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			apply.run();
		} else {
			new Handler(Looper.getMainLooper()).post(apply);
		}
	}
}
