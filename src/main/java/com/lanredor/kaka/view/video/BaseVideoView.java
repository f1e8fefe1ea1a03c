/*
 * Plays a video URL into a TextureView that sits beneath a cover ImageView, which subclasses
 * supply through getMyCoverView. playUrl releases any previous player and adds a fresh TextureView
 * at child index 0. It then configures and opens a VideoPlayer with the stored loop, mute, state
 * and size listeners. Size reports go through SizeChangeListener into applyScaleMatrix, which
 * transforms the TextureView according to scaleType. releasePlayer, which also runs on detach,
 * shows the cover, pauses the player and hands it to a ReleaseTask, frees the SurfaceTexture and
 * removes the TextureView.
 */
package com.lanredor.kaka.view.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.lanredor.kaka.view.aspectlayout.FixAspectRatioFrameLayout;

import app.video.texture.VideoSurfaceListener;

import thread.ThreadUtils;

import app.player.PlayerCallbacks;
import app.player.VideoPlayer;
import app.player.ReleaseTask;
import media.preload.config.BaseConfig;

import java.util.Arrays;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public abstract class BaseVideoView extends FixAspectRatioFrameLayout {
    public TextureView textureView;
    public PlayerCallbacks player;
    public PlayerCallbacks.StateListener stateListener;
    public android.graphics.SurfaceTexture surfaceTexture;

    public boolean muteMode;

    public boolean coverShown = true;

    public boolean loopPlay = true;
    /**
     * Last size reported by the player. It is zero until a report arrives, and releasePlayer
     * resets it to zero so the next report is not skipped as a duplicate.
     */
    public int videoWidth;
    public int videoHeight;
    public String header;
    public String extras;
    // 2: fill, 4: fit, 25: center crop, 26: top crop
    public int scaleType = 4;

    public boolean canHideCover = true;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final SizeChangeListener sizeChangeListener = new SizeChangeListener();

    private final class SizeChangeListener implements PlayerCallbacks.VideoSizeListener {
        @Override
        public void onVideoSizeChanged(PlayerCallbacks player, int width, int height, int sarNum, int sarDen) {
            // A repeated report of the same size is ignored; a new size is stored and the
            // transform is recomputed against the view's current width and height.
            if (videoWidth == width && videoHeight == height) {
                return;
            }
            videoWidth = width;
            videoHeight = height;
            applyScaleMatrix(BaseVideoView.this, videoWidth, videoHeight);
        }
    }

    /**
     * TextureView stretches each frame to its own bounds, so the matrix rescales each axis
     * relative to that stretch. Example: a 1080x1920 view with a 1920x1080 video gives sx = 0.5625
     * and sy = 1.778. Case 4 takes the minimum, 0.5625, and scales by (1, 0.316) about the centre,
     * giving a 1080x607 letterboxed picture. Case 25 takes the maximum, 1.778, and scales by
     * (3.16, 1), cropping the sides.
     */
    public static final void applyScaleMatrix(BaseVideoView view, int videoWidth, int videoHeight) {
        if ((videoWidth == 0) || (videoHeight == 0)) {
            return;
        }

        Matrix matrix = new Matrix();
        float sx = 1;
        float sy = 1;
        switch (view.scaleType) {
            case 2:
                matrix.setScale(1.0f, 1.0f, 0, 0);
                break;
            case 4:
                sx = (float) view.getWidth() / videoWidth;
                sy = (float) view.getHeight() / videoHeight;
                float minScale = Math.min(sx, sy);
                matrix.setScale(minScale / sx, minScale / sy, view.getWidth() / 2f, view.getHeight() / 2f);
                break;
            case 25:
                sx = (float) view.getWidth() / videoWidth;
                sy = (float) view.getHeight() / videoHeight;
                float maxScale = Math.max(sx, sy);
                matrix.setScale(maxScale / sx, maxScale / sy, view.getWidth() / 2f, view.getHeight() / 2f);
                break;
            case 26:
                sx = (float) view.getWidth() / videoWidth;
                sy = (float) view.getHeight() / videoHeight;
                float finalScale = Math.max(sx, sy);
                // A pivot at y = 0 keeps the top edge fixed, so any overflow is cut from the
                // bottom.
                matrix.setScale(finalScale / sx, finalScale / sy, view.getWidth() / 2f, 0);
                break;
            default:
                matrix.setScale(1.0f, 1.0f, 0, 0);
                break;
        }
        TextureView myTexture = view.textureView;
        if (myTexture != null) {
            myTexture.setTransform(matrix);
        }
    }

    /**
     * Stores the listener for future players and, when a player exists, replaces its listener at
     * once.
     */
    private void setStateChangedListener(PlayerCallbacks.StateListener listener) {
        PlayerCallbacks player = this.player;
        if (player != null) {
            ((VideoPlayer) player).stateListener = listener;
        }
        this.stateListener = listener;
    }

    public void playUrl(String url) {
        // Both are cleared on every call, so each new player gets a null cookie and user agent.
        header = null;
        extras = null;
        BaseConfig[] extraOptionItem = new BaseConfig[0];
        if (player != null) {
            // Passing true also shows the cover; an empty URL then returns with the cover visible
            // and no player.
            releasePlayer(true);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        // Index 0 places the video beneath the cover and any other children inflated by
        // subclasses.
        if (getChildAt(0) != textureView) {
            addView(textureView, 0);
        }

        player = new VideoPlayer();
        ((VideoPlayer)player).stateListener = stateListener;
        ((VideoPlayer)player).looping = loopPlay;

        ((VideoPlayer)player).sizeListener = sizeChangeListener;

        ((VideoPlayer)player).cookie = header;
        ((VideoPlayer)player).userAgent = extras;
        boolean softDecode;

        // softDecode is true except on one device model running API level 31.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S && "M2012K11AC".equals(Build.MODEL)) {
            softDecode = false;
        } else {
            softDecode = true;
        }
        if (!TextUtils.isEmpty(null)) {
            ((VideoPlayer)player).open(url, null, softDecode, null, Arrays.copyOf(extraOptionItem, extraOptionItem.length));
        } else {
            ((VideoPlayer)player).open(url, null, softDecode, null, Arrays.copyOf(extraOptionItem, extraOptionItem.length));
        }
        ((VideoPlayer)player).setMuted(muteMode);
    }

    public final void releasePlayer(boolean isStopVideo) {
        videoWidth = 0;
        videoHeight = 0;
        if (isStopVideo) {
            coverShown = true;
            getMyCoverView().setVisibility(View.VISIBLE);
        }

        PlayerCallbacks player = this.player;
        if (player != null) {
            VideoPlayer videoPlayer = (VideoPlayer) player;
            videoPlayer.autoPlay = false;
            // The media player is paused unless the wrapper's state is 1; an IllegalStateException
            // from pause is ignored, so teardown continues.
            if (videoPlayer.state != 1 && videoPlayer.player != null) {
                try {
                    videoPlayer.player.pause();
                } catch (IllegalStateException ignored) {
                }
            }
            IjkVodMediaPlayer mediaPlayer = videoPlayer.player;
            if (mediaPlayer != null) {
                // The surface is detached before the media player is handed to ThreadUtils.execute
                // inside a ReleaseTask, and both references are cleared right away.
                mediaPlayer.setSurface(null);
                ThreadUtils.execute(3, new ReleaseTask(videoPlayer.player));
                videoPlayer.player = null;
            }
            this.player = null;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            this.surfaceTexture = null;
        }
        TextureView textureView = this.textureView;
        if (textureView != null) {
            removeView(textureView);
        }
    }

    public final boolean getCanHideCover() {
        return canHideCover;
    }

    /**
     * Returns 0 when there is no player or no media player; getDuration follows the same rule.
     */
    public final long getCurrentPosition() {
        PlayerCallbacks player = this.player;
        if (player != null) {
            IjkVodMediaPlayer mediaPlayer = ((VideoPlayer) player).player;
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        }
        return 0L;
    }

    public final long getDuration() {
        PlayerCallbacks player = this.player;
        if (player != null) {
            IjkVodMediaPlayer mediaPlayer = ((VideoPlayer) player).player;
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        }
        return 0L;
    }

    public abstract ImageView getMyCoverView();

    @Override
    public void onDetachedFromWindow() {
        releasePlayer(true);
        super.onDetachedFromWindow();
    }

    public final void setCanHideCover(boolean canHide) {
        canHideCover = canHide;
    }

    public final void setLoopPlay(boolean loop) {
        loopPlay = loop;
        PlayerCallbacks player = this.player;
        if (player != null) {
            ((VideoPlayer) player).looping = loop;
        }
    }

    public final void setMuteMode(boolean muted) {
        muteMode = muted;
        PlayerCallbacks player = this.player;
        if (player != null) {
            ((VideoPlayer) player).setMuted(muted);
        }
    }

    public final void setOnStateChangedListener(PlayerCallbacks.StateListener listener) {
        setStateChangedListener(listener);
    }

    /**
     * Matches the cover to the video mode: 4 fits, 25 and 26 both crop about the centre, and 2
     * stretches. Other values leave the cover unchanged. The video transform is not recomputed
     * here, only at the next applyScaleMatrix call.
     */
    public final void setScaleType(int i) {
        scaleType = i;
        if (i == 4) {
            getMyCoverView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (i == 25) {
            getMyCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (i == 26) {
            getMyCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else if (i == 2) {
            getMyCoverView().setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
