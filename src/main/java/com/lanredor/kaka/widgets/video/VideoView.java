/*
 * Holds one MediaPlayer, the current Surface from the TextureView, and the muted, looping and
 * completion settings. Each setting is stored in a field and also pushed onto a live player, so
 * newPlayer can reapply all of them to each fresh player. The surface and the player come and go
 * independently, and whichever arrives second links them: newPlayer attaches an existing surface,
 * and onSurfaceTextureAvailable attaches a new surface to an existing player. release frees the
 * player and lets the screen sleep.
 */
package com.lanredor.kaka.widgets.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Plays one video with the system MediaPlayer onto a TextureView (renderView). Setting a source
 * makes a new player; the caller prepares it (prepare or prepareAsync) and start() plays it.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Null before any source is set, after release, and after a source fails with IOException.
     */
    public MediaPlayer mediaPlayer;
    public RenderView renderView;
    /**
     * Null until the texture is available and again after it is destroyed.
     */
    public Surface surface;
    public boolean muted;
    public boolean looping;
    public MediaPlayer.OnCompletionListener onCompletionListener;

    /**
     * The surface the video is drawn on; onPause lets the screen sleep again.
     */
    public static class RenderView extends TextureView {
        public RenderView(Context context) {
            super(context);
        }

        public void onPause() {
            setKeepScreenOn(false);
        }
    }

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new RenderView(context);
        renderView.setSurfaceTextureListener(this);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Releases the previous player and makes a new one with this view's looping, volume, listener
     * and surface.
     */
    public MediaPlayer newPlayer() {
        // Frees the old player and clears keep-screen-on before the field is replaced, so only one
        // player exists at a time.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        // Muting sets both channels to volume 0; playback itself continues.
        float volume = muted ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        return mediaPlayer;
    }

    public void setDataSource(String url) {
        try {
            newPlayer().setDataSource(url);
        } catch (IOException e) {
            // The failed player is released, leaving mediaPlayer null, so a later start() does
            // nothing.
            e.printStackTrace();
            release();
        }
    }

    public void setRawSource(Uri uri) {
        try {
            // The Uri is resolved with this view's context, so it can name a content or resource
            // Uri as well as a file.
            newPlayer().setDataSource(getContext(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    /**
     * Plays a prepared player; a player that is not prepared yet stays as it is.
     */
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.start();
            // Set only after start() succeeds; an IllegalStateException skips it, so the screen is
            // not held on for a player that is not playing.
            renderView.setKeepScreenOn(true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A released player cannot be reused; nulling it means the setters only update fields
            // until newPlayer runs.
            mediaPlayer = null;
        }
        // Runs even when there is no player, so the keep-screen-on flag is always cleared.
        renderView.onPause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Before this callback there is no surface, so a player made earlier has had none attached
        // until now.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The player is detached before the surface is released, so it stops drawing into a
            // surface that is about to go.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
