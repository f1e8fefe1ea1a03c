// Stand-in for AudioSpeedControlPlayer of the vendor media utilities (com.talvetra.moment.mediautils, a native
// audio player with speed control, not served by any registry). Plain: it decodes and plays nothing; it keeps its
// settings, the play state, the speed and the position the app seeks to.
package com.talvetra.moment.mediautils;

import app.callbacks.ErrorListener;

public class AudioSpeedControlPlayer {
    public interface OnPreparedListener {
        void onPrepared(AudioSpeedControlPlayer player);
    }

    public interface OnPlayPositionListener {
        void onPlayPositionListener(AudioSpeedControlPlayer player, int position);
    }

    public final boolean lowLatency;
    public ErrorListener errorDotDataListener;
    public boolean softAudioDecoder;
    public OnPreparedListener preparedListener;
    public OnPlayPositionListener playPositionListener;
    public boolean playing;
    public int position;
    public float speed = 1.0f;

    public AudioSpeedControlPlayer(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    public void setOnErrorDotDataListener(ErrorListener listener) {
        this.errorDotDataListener = listener;
    }

    public void setSoftAudioDecoder(boolean soft) {
        this.softAudioDecoder = soft;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnPlayPositionListener(OnPlayPositionListener listener) {
        this.playPositionListener = listener;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekPlayTime(int time) {
        position = time;
        if (playPositionListener != null) {
            playPositionListener.onPlayPositionListener(this, time);
        }
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void release() {
        playing = false;
        preparedListener = null;
        playPositionListener = null;
    }
}
