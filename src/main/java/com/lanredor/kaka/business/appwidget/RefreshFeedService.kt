/*
 * Started service that repeatedly asks WidgetUtils to update all widgets. The companion starts and
 * stops it through intents, guarded by the static isStart flag that onCreate and onStartCommand
 * set and onDestroy clears. Each refreshFeed schedules the next run on the shared Timer one
 * interval ahead before it checks the throttle, so the chain continues while isStart is true. The
 * BACKGROUND_TASK command clears lastRequestTime to force an immediate refresh.
 */
package com.lanredor.kaka.business.appwidget

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.growingio.android.sdk.autoburry.VdsAgent
import java.util.Timer
import java.util.TimerTask

class RefreshFeedService : Service() {

    companion object {
        fun startRefreshService(
            context: Context,
            commandKey: String? = null,
        ) {
            // Exceptions from startService are swallowed; onCreate never runs then, so isStart
            // stays false and a later call tries again.
            try {
                // While the service is running, this call does nothing, so a commandKey passed at
                // that point is not delivered.
                if (!isStart) {
                    val intent = Intent(context, RefreshFeedService::class.java)
                    commandKey?.run {
                        intent.putExtra(COMMAND_KEY, this)
                    }
                    context.startService(intent)
                }
            } catch (e: Exception) {
            }
        }

        fun stopRefreshService(
            context: Context,
            commandKey: String? = null,
        ) {
            if (isStart) {
                val intent = Intent(context, RefreshFeedService::class.java)
                commandKey?.run {
                    intent.putExtra(COMMAND_KEY, this)
                }
                context.stopService(intent)
            }
        }

        const val COMMAND_KEY = "command_key"
        const val BACKGROUND_TASK = "background_task"

        /**
         * This is a process-wide flag held only in memory.
         */
        var isStart = false
    }

    private val timer by lazy { Timer() }
    private val refreshInterval by lazy {
        // 60000 ms, used both as the Timer delay and as the minimum gap between refreshes.
        1 * 60 * 1000L
    }
    private var lastRequestTime = 0L
    private val presenter by lazy {
        WidgetPresenter()
    }

    private fun refreshFeed() {
        startMission()
        // For example, if a Timer tick comes 30 s after a BACKGROUND_TASK refresh, the gap is
        // under 60000 ms, so only the next tick is scheduled.
        if (!shouldRefresh()) {
            return
        }
        lastRequestTime = System.currentTimeMillis()
        WidgetUtils.INSTANCE.updateAllWidget(this)
    }

    private fun shouldRefresh(): Boolean {
        return System.currentTimeMillis() - lastRequestTime >= refreshInterval
    }

    private fun startMission() {
        try {
            if (isStart) {
                // The Timer runs tasks on its own thread; scheduling on a Timer already cancelled
                // in onDestroy throws, and that is caught below.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        refreshFeed()
                    }
                }, refreshInterval)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        isStart = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isStart = false
        timer.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId)
        val result = super.onStartCommand(intent, flags, startId)
        isStart = true
        when (intent?.getStringExtra(COMMAND_KEY)) {
            BACKGROUND_TASK -> {
                // A zero time makes shouldRefresh true at once, so this command always refreshes
                // immediately.
                lastRequestTime = 0L
                refreshFeed()
            }
            else -> {
                startMission()
            }
        }
        return result
    }
}
