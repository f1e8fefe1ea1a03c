/*
 * Binds the TextureView's surface to the video view's player and reacts to surface events. The
 * first surface texture is stored on the view and handed to the media player. When the TextureView
 * later reports a different one, the stored texture is put back, so the player keeps drawing to
 * the same texture. Size changes reapply the scale matrix, and an updated frame hides the cover
 * when allowed.
 */
package app.video.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.lanredor.kaka.view.video.BaseVideoView;

import kotlin.jvm.internal.Intrinsics;

import app.player.PlayerCallbacks;
import app.player.VideoPlayer;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final BaseVideoView videoView;

    public VideoSurfaceListener(BaseVideoView baseVideoView) {
        this.videoView = baseVideoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        BaseVideoView baseVideoView = videoView;
        if (baseVideoView.surfaceTexture != null) {
            // Reattach the retained surface texture if the view holds a different one
            TextureView textureView = baseVideoView.textureView;
            SurfaceTexture currentTexture = textureView != null ? textureView.getSurfaceTexture() : null;
            if (!Intrinsics.areEqual(currentTexture, videoView.surfaceTexture)) {
                baseVideoView = videoView;
                textureView = baseVideoView.textureView;
                if (textureView != null) {
                    SurfaceTexture savedTexture = baseVideoView.surfaceTexture;

                    textureView.setSurfaceTexture(savedTexture);
                }
            }
        } else {
            // Only the first texture is stored. The player must be a VideoPlayer, and with no
            // player or no media player yet, the texture is kept but no Surface is set here.
            baseVideoView.surfaceTexture = surface;
            PlayerCallbacks player = baseVideoView.player;
            if (player != null) {
                IjkVodMediaPlayer mediaPlayer = ((VideoPlayer) player).player;
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        BaseVideoView v = videoView;
        BaseVideoView.applyScaleMatrix(v, v.videoWidth, v.videoHeight);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the TextureView from releasing the texture, which the reattach in
        // onSurfaceTextureAvailable relies on.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        BaseVideoView baseVideoView = videoView;
        // Hides the cover once and clears coverShown, so later frames skip this.
        if (baseVideoView.coverShown && baseVideoView.getCanHideCover()) {
            BaseVideoView view = videoView;
            view.getMyCoverView().setVisibility(View.GONE);
            view.coverShown = false;
        }

    }
}
