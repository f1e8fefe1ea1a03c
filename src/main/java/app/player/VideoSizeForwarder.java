/*
 * Passes the native player's width, height and sample aspect ratio numerator and denominator to
 * the owning VideoPlayer's sizeListener, if one is set.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {
    public final VideoPlayer owner;

    public VideoSizeForwarder(VideoPlayer owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
        PlayerCallbacks.VideoSizeListener local = this.owner.sizeListener;
        if (local != null) {
            local.onVideoSizeChanged(this.owner, width, height, sarNum, sarDen);
        }
    }
}
