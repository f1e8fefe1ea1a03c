/*
 * Wraps a speed-controlled audio player. The constructor registers the prepared and position
 * listeners; preparation applies any pending seek and starts playback, and each position update is
 * stored in position and forwarded to every listener in listeners. seekTarget takes effect only if
 * it is set before the player finishes preparing.
 */
package app.filter.download;

import com.talvetra.moment.mediautils.AudioSpeedControlPlayer;

import app.util.listener.stub.SilentStatusListener;

import java.util.List;

public class AudioPlayer {

    public AudioSpeedControlPlayer player; //控制速度的音频播放器
    public int seekTarget = -1; //初始化跳转位置
    public AudioSpeedControlPlayer.OnPreparedListener preparedListener = new AudioSpeedControlPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(AudioSpeedControlPlayer audioSpeedControlPlayer) {
            // A negative value means no seek. It is reset to -1 after use so a later prepare does
            // not seek again.
            if (seekTarget >= 0) {
                player.seekPlayTime(seekTarget);
                seekTarget = -1;
            }
            player.start();
        }
    };

    public int position;
    public List<AudioSpeedControlPlayer.OnPlayPositionListener> listeners;
    public AudioSpeedControlPlayer.OnPlayPositionListener positionListener = new AudioSpeedControlPlayer.OnPlayPositionListener() {
        @Override
        public void onPlayPositionListener(AudioSpeedControlPlayer player, int pos) {
            position = pos;
            // listeners is not created in this class, so forwarding happens only after a caller
            // assigns a list; null entries are skipped.
            if (listeners != null && !listeners.isEmpty()) {
                for (AudioSpeedControlPlayer.OnPlayPositionListener listener : listeners) {
                    if (listener != null) {
                        listener.onPlayPositionListener(player, pos);
                    }
                }
            }
        }
    };
    public AudioPlayer(boolean lowLatency) {
        player = new AudioSpeedControlPlayer(lowLatency);
        player.setOnErrorDotDataListener(new SilentStatusListener());
        player.setSoftAudioDecoder(false);
        player.setOnErrorDotDataListener(new SilentStatusListener());
        player.setOnPreparedListener(preparedListener);
        player.setOnPlayPositionListener(positionListener);
    }

    public boolean isPlaying() {
        // Returns false when there is no player instead of throwing.
        return player != null && player.isPlaying();
    }

    public void pause() {
        // Pauses only while playing, so a call on a stopped or prepared player does nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
