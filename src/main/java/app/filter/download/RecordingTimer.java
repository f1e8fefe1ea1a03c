/*
 * Counts down a recording and stops it when time runs out. onFinish posts to the main thread,
 * stops an active recorder, pauses synced music, and then hands a CaptureCallback for owner to a
 * RecordingFinisher on a worker thread. callback must be a CameraEngineImpl, since onFinish casts
 * it. onTick only checks that owner is not null.
 */
package app.filter.download;

import android.os.CountDownTimer;

import com.talvetra.resdownloader.utils.MainThreadExecutor;

import app.util2.Utils;
import app.filter2.Effect;
import app.filter2.FilterListener;
import app.log3.AppLog;
import thread.ThreadUtils;

import app.video.CameraEngineImpl;
import app.video.AudioSync;
import app.video.RecordingFinisher;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingTimer extends CountDownTimer {
    public final Effect owner;
    public final FilterListener callback; //回调

    public RecordingTimer(Effect owner, FilterListener callback, long totalMillis, long millisInFuture, long countDownInterval) {
        // The countdown length and tick interval come from millisInFuture and countDownInterval.
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        MainThreadExecutor.post(new Runnable() {

            @Override
            public final void run() {
                final FilterListener listener = callback;
                final CaptureCallback cb = new CaptureCallback(owner);
                String s = "stopRecording";
                final CameraEngineImpl tmp = (CameraEngineImpl) listener;

                // Stops only if the engine is still recording and has a controller. recording is
                // then set false, so a second finish does not stop the recorder twice.
                if (tmp.recording && tmp.recorderController != null) {
                    if (tmp.recording) {
                        tmp.logEvent(s);
                        tmp.recorderController.stopRecord();

                        boolean shouldPause = false;
                        AppLog.getInstance().debug("MusicUtils---dev---", Utils.newBuilderString("pause ").append(AudioSync.playing).toString());
                        // Music is paused only when syncTime holds -111 or Long.MIN_VALUE and the
                        // shared player is playing with the playing flag set; otherwise it keeps
                        // playing.
                        if (AudioSync.syncTime == -111L || AudioSync.syncTime == Long.MIN_VALUE) {
                            if (AudioSync.player != null && AudioSync.player.isPlaying() && AudioSync.playing) {
                                shouldPause = true;
                            }
                            if (shouldPause) {
                                AudioSync.player.pause();
                                AudioSync.playing = false;
                            }
                        }

                        tmp.recording = false;
                    }
                }

                // The finisher runs whenever a controller exists, even when recording was already
                // false.
                if (tmp.recorderController != null) {
                    ThreadUtils.execute(2, new RecordingFinisher(tmp, cb));
                }
            }
        });
    }

    @Override
    public void onTick(long tick) {
        // A null owner throws a NullPointerException on each tick; otherwise the tick has no
        // effect.
        Effect effect = this.owner;
        if (effect == null) {
            Intrinsics.throwNpe();
        }
    }
}
