/*
 * Base AppWidgetProvider for the photo widgets, where each subclass supplies a WidgetType whose
 * layoutId sets the layout of each widget being updated. On update it posts a RefreshEvent on the
 * LiveEventBus, marks the stored widget entity enabled, fills widgets locally and starts
 * RefreshFeedService. It then compares the stored widget count with the current count to decide
 * whether to pull new data. The stored size and updateTime in AppStores.appWidgetStore are shared
 * by onDeleted, onUpdate and doPull, and each change is persisted.
 */
package com.lanredor.kaka.business.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import app.prefs.AppStores
import app.zoom.matrix.RefreshEvent
import com.lanredor.kaka.App
import com.lanredor.kaka.business.persistance.entity.AppWidgetEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs

abstract class BasePhotoAppWidget : AppWidgetProvider() {

    abstract fun type(): WidgetType

    /**
     * AppWidget的大小改变时调用
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // After a removal the stored size drops to the current count, so the next onUpdate can
        // spot a newly added widget because the count grows.
        AppStores.appWidgetStore.entity.size = WidgetUtils.INSTANCE.getWidgetCount()
        AppStores.appWidgetStore.persistEntity()
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        LiveEventBus.get(RefreshEvent::class.java.simpleName, RefreshEvent::class.java)
            .post(RefreshEvent())
        with(AppStores.appWidgetStore.entity) {
            // This is not persisted here; the persistEntity call later in this method writes it
            // out with the new size.
            enabled = true
        }
        // Each id first gets a bare layout from type(); updateAllWidgetLocal then fills in the
        // content.
        appWidgetIds.forEach { appWidgetId ->
            fullUpdateAppWidget(context, appWidgetManager, appWidgetId)
        }
        //动态加载内容
        WidgetUtils.INSTANCE.updateAllWidgetLocal(context)
        //更新服务
        RefreshFeedService.startRefreshService(App.instance)

        // oldSize must be read before the size is overwritten; for example, stored 2 and current 3
        // makes isNewWidget true, so data is pulled whatever the last update time.
        val oldSize = AppStores.appWidgetStore.entity.size
        val isNewWidget = WidgetUtils.INSTANCE.getWidgetCount() > oldSize
        AppStores.appWidgetStore.entity.size = WidgetUtils.INSTANCE.getWidgetCount()
        AppStores.appWidgetStore.persistEntity()

        fetchNewData(isNewWidget)
    }

    private fun fetchNewData(isNewWidget: Boolean) {
        if (isNewWidget) {
            doPull()
        } else {
            val updateTime = AppStores.appWidgetStore.entity.updateTime
            // 10 min is 600000 ms; abs also treats an updateTime up to 10 min in the future as
            // recent, so a pull made 4 min earlier in either direction is skipped.
            val interval = 10 * 60 * 1000L
            if (abs(System.currentTimeMillis() - updateTime) < interval) {
                return
            }
            doPull()
        }
    }

    private fun doPull() {
        WidgetUtils.INSTANCE.updateWidget(this)
        // The throttle in fetchNewData counts from when updateWidget was requested, not from when
        // it finishes.
        AppStores.appWidgetStore.entity.updateTime = System.currentTimeMillis()
        AppStores.appWidgetStore.persistEntity()
    }

    private fun fullUpdateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val widgetType = type()
        val remoteViews = RemoteViews(context.packageName, widgetType.layoutId)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
