/*
 * Logs the new width and height when the native player reports a resolution change, but only if
 * the owning VideoPlayer has a viewListener set.
 */
package app.player;

import com.galravan.mdlog.MDLog;
import com.mm.player.VideoView;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class ResolutionForwarder implements IMediaPlayer.OnVideoResolutionChangedListener {
    public final VideoPlayer owner;

    public ResolutionForwarder(VideoPlayer owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onVideoResolutionChanged(IMediaPlayer player, int width, int height) {
        PlayerCallbacks.VideoViewRef local = this.owner.viewListener;
        if (local != null) {
            // viewListener must be a VideoView, or this cast throws ClassCastException.
            VideoView view = (VideoView) local;
            MDLog.d("CosmosPlayer", "Video width=" + width + " height=" + height);
        }
    }
}
