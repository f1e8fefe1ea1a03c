/*
 * Relays each buffering-percent update from the native player to the owning VideoPlayer's
 * bufferingListener, passing the VideoPlayer rather than the raw player; with no listener set, the
 * update is dropped.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class BufferingForwarder implements IMediaPlayer.OnBufferingUpdateListener {
    public final VideoPlayer owner;

    public BufferingForwarder(VideoPlayer owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer player, int percent) {
        PlayerCallbacks.BufferingListener local = this.owner.bufferingListener;
        if (local != null) {
            local.onBufferingUpdate(this.owner, percent);
        }
    }
}
