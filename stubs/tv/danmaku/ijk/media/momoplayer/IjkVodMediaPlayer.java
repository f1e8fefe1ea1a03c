// Stand-in for the native video-on-demand player of the vendor ijkplayer fork
// (tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer), which no registry serves. Plain: it decodes nothing and draws
// nothing on the surface; it reads the source's size and length where Android can tell them, reports prepared,
// the first frame on start, and completion once the length has played out (never when the length is unknown).
package tv.danmaku.ijk.media.momoplayer;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;

public class IjkVodMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, Object> options = new HashMap<>();
    public final MediaInfo mediaInfo = new MediaInfo();
    public String dataSource;
    public Surface surface;
    public boolean mediaCodecEnabled;
    public float leftVolume = 1.0f;
    public float rightVolume = 1.0f;
    public boolean prepared;
    public boolean playing;
    public boolean released;
    public long duration;
    public long position;
    public long startedAt;

    public OnPreparedListener onPreparedListener;
    public OnCompletionListener onCompletionListener;
    public OnErrorListener onErrorListener;
    public OnInfoListener onInfoListener;
    public OnVideoSizeChangedListener onVideoSizeChangedListener;
    public OnVideoResolutionChangedListener onVideoResolutionChangedListener;
    public OnBufferingUpdateListener onBufferingUpdateListener;
    public OnSeekCompleteListener onSeekCompleteListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                position = duration;
                playing = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(IjkVodMediaPlayer.this);
                }
            }
        }
    };

    public IjkVodMediaPlayer() {
        mediaInfo.mMeta = new IjkMediaMeta();
        mediaInfo.mMeta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        mediaInfo.mMeta.mAudioStream = new IjkMediaMeta.IjkStreamMeta();
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAvOption(AvFormatOption_HttpDetectRangeSupport option) {
        options.put("1:" + option.getName(), option.value);
    }

    public void setMediaCodecEnabled(boolean enabled) {
        this.mediaCodecEnabled = enabled;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener listener) {
        this.onVideoResolutionChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
        this.prepared = false;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The volumes are kept but no audio is ever played, so they change nothing audible.
     */
    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    /** Reads the source's metadata off the main thread, then reports prepared (or an error) on it. */
    public void prepareAsync() {
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = readMetadata(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (!ok) {
                            if (onErrorListener != null) {
                                onErrorListener.onError(IjkVodMediaPlayer.this, 1, -1004);
                            }
                            return;
                        }
                        prepared = true;
                        IjkMediaMeta.IjkStreamMeta video = mediaInfo.mMeta.mVideoStream;
                        if (onVideoSizeChangedListener != null && video.mWidth > 0 && video.mHeight > 0) {
                            onVideoSizeChangedListener.onVideoSizeChanged(IjkVodMediaPlayer.this, video.mWidth, video.mHeight, 1, 1);
                        }
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(IjkVodMediaPlayer.this);
                        }
                    }
                });
            }
        }, "IjkVodMediaPlayer-prepare").start();
    }

    private boolean readMetadata(String source) {
        if (source == null) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            IjkMediaMeta.IjkStreamMeta video = mediaInfo.mMeta.mVideoStream;
            video.mWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            video.mHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            video.mBitrate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            // Android cannot read this source here: its length and size stay unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Returns true even when the retriever threw, so an unreadable non-null source still
        // reports prepared with zero length and size; only a null source reaches the error
        // callback, whereas a real player reports an error for a source it cannot open.
        return true;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared || released || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        position = 0;
    }

    /**
     * onSeekComplete fires at once on the caller's thread, while ijkplayer reports seek completion
     * later from its native event loop.
     */
    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
        if (wasPlaying) {
            start();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Always an empty array here, since no network pulls are made or timed.
     */
    public pullDetect[] getPullDetectStatus() {
        return new pullDetect[0];
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        surface = null;
    }
}
