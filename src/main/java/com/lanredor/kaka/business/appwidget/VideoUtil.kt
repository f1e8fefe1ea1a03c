/*
 * Builds per-feed storage paths under the app's files dir and manages one video playback at a
 * time. The playback state (isPlaying, curPlayingId and the queues of jobs and of frame and bitmap
 * channels) is shared, and stopPlaying and readyToPlay change it under playStateLock. readyToPlay
 * claims playback for an id and returns false if that id is already playing. For a different id it
 * stops the current playback and then claims it with compare-and-set.
 */
package com.lanredor.kaka.business.appwidget

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.lanredor.kaka.App
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object VideoUtil {
    const val TAG = "VideoUtil"

    private fun getFramesKey(feedId: String): String {
        return "${feedId}_frames_save"
    }

    fun getFeedDirName(feedId: String): String {
        // For example, feedId "42" gives "feed/42"; getFeedFramesDirName then gives
        // "feed/42/frames".
        return "feed"+File.separator +feedId
    }

    fun getFeedFramesDirName(feedId: String): String {
        return getFeedDirName(feedId)+File.separator +"frames"
    }

    fun getVideoPath(feedId: String,url:String):String{
        val dirFile= File(App.instance.filesDir, getFeedDirName(feedId))
        // This keeps the last "/" segment of the url, so "a/b/c.mp4" is stored as "c.mp4" in the
        // feed dir.
        val filePath=getFileNameWithUrl(url)
        return File(dirFile, filePath).absolutePath
    }

    @Throws(IOException::class)
    fun getVideoWidth(videoPath: String): Int {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(videoPath)
       val width= mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
        mediaMetadataRetriever.release()
        return width
    }

    fun getFileNameWithUrl(url:String):String{
       val urlList= url.split("/")
        return urlList.last()
    }

    fun getFrameFileName(feedId:String,index:Int):String{
        // For example, feedId "42" and index 3 give "42_frame_3.jpg".
        return "${feedId}_frame_${index}.jpg"
    }

    /**
     * Each job is cancelled and joined before the channels are closed, so no job is still running
     * when its channel closes; the returned Job lets callers wait until teardown ends.
     */
    fun stopPlaying(): Job = GlobalScope.launch(Dispatchers.Default) {
        playStateLock.withLock {
            if (!isPlaying.get()) return@launch
            playingJobs.forEach {
                it.cancel()
                it.join()
            }
            playingJobs.clear()
            ioChannels.forEach {
                it.close()
            }
            ioChannels.clear()
            updateChannels.forEach {
                it.close()
            }
            updateChannels.clear()
            curPlayingId = ""
            isPlaying.set(false)
        }
    }

    private suspend fun readyToPlay(id: String): Boolean {
        playStateLock.withLock {
            if (!isPlaying.get()) {
                isPlaying.set(true)
                return true
            }
            if (curPlayingId == id) return false
        }
        // The lock is released before this point because stopPlaying takes the same non-reentrant
        // Mutex, and calling it inside withLock would hang.
        stopPlaying().join()

        // If another caller claims playback between the stop and this line, the compare-and-set
        // fails and this call returns false.
        return isPlaying.compareAndSet(false, true)
    }

    private val playStateLock by lazy {
        Mutex()
    }

    var isPlaying = AtomicBoolean()
    var curPlayingId = ""
    var playingJobs = ConcurrentLinkedQueue<Job>()
    var ioChannels = ConcurrentLinkedQueue<Channel<Frame>>()
    var updateChannels = ConcurrentLinkedQueue<Channel<Bitmap>>()

}
