/*
 * Plays a looping guide video in a picture-in-picture window. launch opens it from the app's
 * tracked current activity, onCreate binds the view and listens for refresh events, and the first
 * onResume calls enterPip. enterPip asks for a 9:16 window and schedules the video load, choosing
 * the source from getVideoUrl by device manufacturer. The activity finishes and removes its task
 * when picture-in-picture ends or a RefreshEvent arrives, and onDestroy cancels the job and stops
 * and releases the player.
 */
package com.lanredor.kaka.business.appwidget.guide

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import app.util3.AppHolder
import app.util3.ThreadDispatcher
import app.zoom.matrix.RefreshEvent
import app.zoom.matrix.UrlProxy
import com.lanredor.kaka.App
import com.lanredor.kaka.R
import com.lanredor.kaka.widgets.video.VideoView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoGuideActivity : AppCompatActivity() {
    lateinit var videoView: VideoView
    /**
     * Makes picture-in-picture entry one-shot. It is set even below API O, where no window is
     * requested, so later resumes never retry.
     */
    var isEnter = false
    /**
     * Holds the coroutine started by enterPip so that onDestroy can cancel it.
     */
    var job: Job? = null

    companion object {
        fun launch() {
            // Starting from an Activity context rather than the Application means no new-task flag
            // is needed for startActivity.
            App.instance.activityLifecycleCallbacks.currentActivity.startActivity(Intent(App.instance.activityLifecycleCallbacks.currentActivity, VideoGuideActivity::class.java))
        }

        val hUrl = "https://cdn.videoguide.example/moment/C1/5C/C15C73CA-3FB0-3B2F-E4C3-9ABA2AA8197B20220825.mp4"
        val mUrl = "https://cdn.videoguide.example/moment/15/01/15019CDE-15DD-FD66-8571-238106C57C8320220825.mp4"
        val vUrl = "https://cdn.videoguide.example/moment/2A/F2/2AF2742A-1A42-D52C-BEDE-40C91C86B5F920220825.mp4"
        val oUrl = "https://cdn.videoguide.example/moment/6E/5A/6E5A675A-6433-A6C4-7CAA-8EE0829F79A020220825.mp4"
        val generalUrl = "https://cdn.videoguide.example/moment/C1/5C/C15C73CA-3FB0-3B2F-E4C3-9ABA2AA8197B20220825.mp4"
    }

    private fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Width 9 to height 16 gives a portrait window matching a vertical video.
            val aspectRatio = Rational(9, 16)
            val pipBuilder = PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio).build()
            enterPictureInPictureMode(pipBuilder)
        }
        isEnter = true
        job = GlobalScope.launch(Dispatchers.Default) {
            // Load the guide video after a short delay
            ThreadDispatcher.runDelayed(AppHolder.getApplication(), Runnable {
                val videoUrl = getVideoUrl()
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoView.apply view@{
                        // A non-empty cached path is played in preference to the remote URL;
                        // otherwise the video streams from videoUrl.
                        val proxy = UrlProxy.getCachedPath(videoUrl)
                        if (TextUtils.isEmpty(proxy)) {
                            setDataSource(videoUrl)
                        } else {
                            setDataSource(proxy)
                        }
                        setLooping(true)
                        // The prepared listener is registered before prepareAsync, so the start
                        // call cannot be missed; it starts the view (this@view), not the player
                        // directly.
                        mediaPlayer?.apply {
                            setOnPreparedListener(MediaPlayer.OnPreparedListener {
                                this@view.start()
                            })
                            prepareAsync()
                            setVolume(0f, 0f)
                        }
                        setMuted(false)
                    }
                }
            }, 400L)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so without this guard each resume would
        // request picture-in-picture and reload the video again.
        if (!isEnter) {
            enterPip()
        }
    }

    fun getVideoUrl(): String {
        // The manufacturer checks run in order and the first substring match wins; any
        // manufacturer matching none of the four gets generalUrl.
        return if (Build.MANUFACTURER.lowercase(Locale.getDefault()).indexOf("huawei") != -1) {
            hUrl
        } else if (Build.MANUFACTURER.lowercase(Locale.getDefault()).indexOf("xiaomi") != -1) {
            mUrl
        } else if (Build.MANUFACTURER.lowercase(Locale.getDefault()).indexOf("oppo") != -1) {
            oUrl
        } else if (Build.MANUFACTURER.lowercase(Locale.getDefault()).indexOf("vivo") != -1) {
            vUrl
        } else {
            generalUrl
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        // Observing with this activity as owner ties the subscription to its lifecycle, so no
        // manual unsubscribe is needed.
        LiveEventBus.get(RefreshEvent::class.java.simpleName, RefreshEvent::class.java)
            .observe(this) {
                GlobalScope.launch(Dispatchers.Main) {
                    finishAndRemoveTask()
                }
            }
        videoView = findViewById(R.id.videoView)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        // MediaPlayer.stop throws IllegalStateException when the player is not in a stoppable
        // state; catching it lets release still run.
        try {
            videoView.mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            e.message
        }
        videoView.release()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Leaving picture-in-picture, whether expanded or dismissed, ends the activity and drops
        // its task from recents.
        if (!isInPictureInPictureMode) {
            finishAndRemoveTask()
        }
    }
}
