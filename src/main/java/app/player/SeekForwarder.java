/*
 * Forwards the native player's seek completion to the owning VideoPlayer's seekListener, passing
 * the VideoPlayer instead of the raw player; with no listener set, nothing happens.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class SeekForwarder implements IMediaPlayer.OnSeekCompleteListener {
    public final VideoPlayer owner;

    public SeekForwarder(VideoPlayer owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer player) {
        PlayerCallbacks.SeekCompleteListener local = this.owner.seekListener;
        if (local != null) {
            local.onSeekComplete(this.owner);
        }
    }
}
