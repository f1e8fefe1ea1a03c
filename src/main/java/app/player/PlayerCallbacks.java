/*
 * Listener contracts through which VideoPlayer reports buffering, seek completion, size changes
 * and integer state codes; callbacks receive the VideoPlayer itself rather than the native player.
 */
package app.player;

public interface PlayerCallbacks {
    public interface BufferingListener {
        void onBufferingUpdate(PlayerCallbacks player, int percent);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(PlayerCallbacks player);
    }

    public interface VideoViewRef {
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(PlayerCallbacks player, int width, int height, int sarNum, int sarDen);
    }

    public interface StateListener {
        void onStateChanged(int state);
    }
}
