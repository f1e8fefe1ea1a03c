/*
 * Adapts android MediaPlayer to IMediaPlayer and reports each state change to
 * MediaCenterManager.playEvent, with source 1 and a code per action: start 0, pause 1, reset 2,
 * release 3, completion 4, error 5, stop 6. Construction and release are paired with
 * NativeLeakTracker calls so the native player's lifetime is tracked. The listener setters wrap
 * the caller's action, so the report is sent after that action runs.
 */
package com.lanredor.kaka.widgets.v;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;

import com.lanredor.kaka.widgets.v.utils.NativeLeakTracker;

import java.io.IOException;

import rx.functions.Action1;
import rx.functions.Action3;

public class SystemMediaPlayer implements IMediaPlayer {

    /**
     * Set once release has run. reset checks it because MediaPlayer.reset throws
     * IllegalStateException on a released player.
     */
    public boolean isRelease = false;
    public MediaPlayer player = new MediaPlayer();

    public SystemMediaPlayer() {
        NativeLeakTracker.onAllocate(this);
    }

    @Override
    public float getCurrentPosition() {
        // The position is in milliseconds, as MediaPlayer returns it, widened to float.
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
        MediaCenterManager.getInstance().playEvent(1, 1, null);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void release() {
        player.release();
        NativeLeakTracker.onRelease(this);
        isRelease = true;
        MediaCenterManager.getInstance().playEvent(1, 3, null);
    }

    @Override
    public void reset() {
        if (!isRelease) {
            player.reset();
            MediaCenterManager.getInstance().playEvent(1, 2, null);
        }
    }

    @Override
    public void resetListeners() {
        // Clearing these also drops the wrappers, so completion and error events are no longer
        // reported.
        player.setOnPreparedListener(null);
        player.setOnInfoListener(null);
        player.setOnErrorListener(null);
        player.setOnCompletionListener(null);
    }

    /**
     * The long is narrowed to int milliseconds, so values beyond Integer.MAX_VALUE wrap when cast.
     */
    @Override
    public void seekTo(long time) {
        // The requested time is passed on to the player.
        player.seekTo((int) time);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    @Override
    public void setOnCompletionListener(Action1<Object> l) {
        // l is called without a null check, so a null action fails only when playback completes.
        player.setOnCompletionListener(mp -> {
            l.call(mp);
            MediaCenterManager.getInstance().playEvent(1, 4, null);
        });
    }

    @Override
    public void setOnErrorListener(Action3<Object, Integer, Integer> l) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener. The bundle carries the what and extra codes for the report.
        player.setOnErrorListener((mp, what, extra) -> {
            l.call(mp, what, extra);
            Bundle bundle = new Bundle();
            bundle.putInt("what", what);
            bundle.putInt("extra", extra);
            MediaCenterManager.getInstance().playEvent(1, 5, bundle);
            return true;
        });
    }

    @Override
    public void setOnInfoListener(Action3<Object, Integer, Integer> l) {
        player.setOnInfoListener((mp, what, extra) -> {
            // Unlike the other setters, this one accepts a null action, and the wrapper still
            // returns true.
            if (l != null) {
                l.call(mp, what, extra);
            }
            return true;
        });
    }

    @Override
    public void setOnPreparedListener(Action1<Object> l) {
        player.setOnPreparedListener(mp -> l.call(mp));
    }

    @Override
    public void setSurface(Surface sf) {
        player.setSurface(sf);
    }

    @Override
    public void setVolume(float v) {
        player.setVolume(v, v);
    }

    @Override
    public void start() {
        player.start();
        MediaCenterManager.getInstance().playEvent(1, 0, null);
    }

    @Override
    public void stop() {
        player.stop();
        MediaCenterManager.getInstance().playEvent(1, 6, null);
    }
}
