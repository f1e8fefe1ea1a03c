/*
 * Drives one IjkVodMediaPlayer. open configures the player on its first call, routes network URLs
 * through the preload proxy, and starts async preparation. Player callbacks then move an integer
 * state that is pushed to stateListener: 1 initial, 2 prepared, 3 and 4 on info codes 701 and 702,
 * 5 on info code 3, and 6 on completion. Other events reach their listeners through forwarder
 * objects, and collectStats consumes the cache result that CacheCheckTask stores in cacheMap.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import media.preload.config.BaseConfig;
import thread.ThreadUtils;
import app.toast.ToastShower;
import app.util6.StringUtils;
import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

public final class VideoPlayer implements PlayerCallbacks, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListenerWithInfo, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    public IjkVodMediaPlayer player;
    public boolean mediaCodecEnabled;
    public Uri dataUri;
    /**
     * While true, info codes 701 and 702 skip stats collection; only code 702 clears it.
     */
    public boolean buffering;
    public StateListener stateListener;
    public VideoSizeListener sizeListener;
    public VideoViewRef viewListener;
    public SeekCompleteListener seekListener;
    public BufferingListener bufferingListener;
    public boolean firstFrameRendered = false;

    public String sessionId = "";

    /**
     * Reset to the current time each time info code 701 arrives.
     */
    public long bufferStartTime = System.currentTimeMillis();

    public boolean autoPlay = true;
    public boolean looping = true;
    /**
     * Set by info code 3; until then, buffering events collect no stats.
     */
    public boolean started = false;

    public int state = 1;

    /**
     * cookie and userAgent are handed to the proxy when a network URL is switched to its play URL.
     */
    public String cookie = "";
    public String userAgent = "";

    /**
     * Maps a URI path to the proxy's cache answer, or -1 for none. CacheCheckTask writes it from
     * the task that open schedules, hence a concurrent map.
     */
    public Map<String, Integer> cacheMap = new ConcurrentHashMap<>();


    /**
     * Fills eleven longs: 0 audio bitrate, 1 video bitrate, 2 width, 3 height, 4 meta "datasize",
     * 5 pull-detect timestamp, 6 that plus first-packet time, 7 isCached, 8 MediaCodec flag, 9 is
     * 0, 10 is 1. Everything stays 0 in state 1 or without a player.
     */
    public final long[] collectStats(Uri cacheUri) {
        long[] paramArray = new long[11];

        if (state == 1 || player == null) {
            return paramArray;
        }
        try {
            paramArray[0] = player.getMediaInfo().mMeta.mAudioStream.mBitrate;
        } catch (Exception e) {
        }
        // One try covers slots 1-4 and 7-10, so a missing video stream throws at slot 1 and leaves
        // every later slot in this block at 0.
        try {
            IjkMediaMeta mediaMeta = player.getMediaInfo().mMeta;
            paramArray[1] = mediaMeta.mVideoStream.mBitrate;
            paramArray[2] = mediaMeta.mVideoStream.mWidth;
            paramArray[3] = mediaMeta.mVideoStream.mHeight;
            paramArray[4] = mediaMeta.getInt("datasize");
            if (cacheUri != null) {
                // A known path's entry is removed and copied into isCached; an unknown path gives
                // 0. With a null cacheUri, isCached keeps its earlier value.
                if (StringUtils.isNotEmpty(cacheUri.getPath()) && cacheMap.containsKey(cacheUri.getPath())) {
                    long cacheState = cacheMap.get(cacheUri.getPath());
                    cacheMap.remove(cacheUri.getPath());
                    MDLog.d("CosmosPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d", cacheState, dataUri.getPath(), cacheMap.size()));
                    mediaMeta.isCached = (int) cacheState;
                } else {
                    MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d", dataUri.getPath(), cacheMap.size()));
                    mediaMeta.isCached = 0;
                }
            }
            paramArray[7] = mediaMeta.isCached;
            paramArray[8] = mediaCodecEnabled ? 1 : 0;
            paramArray[9] = 0;
            paramArray[10] = 1;
        } catch (Exception e) {
        }
        try {
            pullDetect[] pullDetectStatusArray = ((IjkVodMediaPlayer) player).getPullDetectStatus();
            if (pullDetectStatusArray != null && pullDetectStatusArray.length > 0) {
                // Only the first pull-detect entry is read; for example, timestamp 1000 and
                // firstPacketTime 250 give 1250 in slot 6.
                paramArray[5] = pullDetectStatusArray[0].timestamp;
                paramArray[6] = pullDetectStatusArray[0].timestamp + pullDetectStatusArray[0].firstPacketTime;
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("CosmosPlayer", e);
        }
        return paramArray;
    }

    /**
     * Reads the listener into a local once, so a clear between the check and the call cannot null
     * it out.
     */
    public final void notifyState() {
        StateListener local = stateListener;
        if (local == null) {
            return;
        }
        local.onStateChanged(state);
    }

    //打开视频
    public final void open(String url, String cacheKey, boolean mediaCodecEnable, String extra, BaseConfig... options) {
        // The player, its options and its listeners are built only on the first open; later calls
        // reuse them, so mediaCodecEnable and options apply only that first time.
        firstFrameRendered = false;
        if (player == null) {
            player = new IjkVodMediaPlayer();
            player.setOption(4, "overlay-format", 844318047L);
            player.setOption(1, "timeout", 20000000L);
            player.setOption(4, "framedrop", 12L);
            player.setOption(1, "http-detect-range-support", 0L);
            String customUserAgent = null;
            if (!TextUtils.isEmpty(customUserAgent)) {
                player.setOption(1, "user_agent", customUserAgent);
            }
            player.setOption(2, "skip_loop_filter", 0L);
            player.setOption(4, "ignore-duration-first-video", 1L);
            player.setOption(4, "opensles", 0L);
            // The cache-duration options are set only when the shared preload config mode is 1,
            // giving a 3000 ms maximum cache duration and a 3100 ms minimum watch time.
            boolean cacheEnabled = PlayerCache.manager.mode == 1;
            if (cacheEnabled) {
                player.setOption(4, "enable_cache_duration", cacheEnabled ? 1L : 0L);
                player.setOption(4, "max_cache_duration_inms", (long) 3000);
                player.setOption(4, "min_watch_time_in_ms", (long) 3100);
            }
            if (options != null && options.length > 0) {
                for (BaseConfig config : options) {
                    if (config != null) {
                        player.setOption(0, null, null);
                    }
                }
            }
            player.setMediaCodecEnabled(mediaCodecEnable);
            // Kept so collectStats can report it in slot 8.
            mediaCodecEnabled = mediaCodecEnable;
            player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // Errors, preparation, completion and info come to this object. The forwarders read
            // the current listener field on each event, so listeners can change after open.
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(new VideoSizeForwarder(this));
            player.setOnVideoResolutionChangedListener(new ResolutionForwarder(this));
            player.setOnBufferingUpdateListener(new BufferingForwarder(this));
            player.setOnSeekCompleteListener(new SeekForwarder(this));
        }
        try {

            // Any throwable from here through prepareAsync is caught and dropped, so open reports
            // no failure to its caller.
            dataUri = Uri.parse(url);

            String playUrl;
            if ("https".equalsIgnoreCase(dataUri.getScheme()) || "http".equalsIgnoreCase(dataUri.getScheme())) {
                // With an empty cacheKey the proxy key is the URL path; for example, a path
                // /v/a.mp4 gives the key /v/a.mp4.
                String cachePath = TextUtils.isEmpty(cacheKey) ? dataUri.getPath() : cacheKey;
                CacheCallbacks listener = PlayerCache.Defaults.listener;
                playUrl = ProxyPreload.getInstance().proxySwitchPlayURL(url, cachePath, extra, cookie, userAgent);
                // sessionId is the sid query parameter of the proxy URL. It becomes null if that
                // parameter is absent and keeps its old value if the proxy returns null.
                if (playUrl != null) {
                    Uri dUri = Uri.parse(playUrl);
                    sessionId = dUri != null ? dUri.getQueryParameter("sid") : "";
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }
                // 异步查询在线视频的缓存状态
                ThreadUtils.execute(2, new CacheCheckTask(this, dataUri));
            } else {

                // Any other scheme plays the URL directly, with no proxy switch and no cache
                // check.
                playUrl = url;
            }
            player.setDataSource(playUrl);
            player.prepareAsync();
        } catch (Throwable th) {
        }
    }







    /**
     * Muting sets both channels to 0, and unmuting sets both to 1; this is a no-op until open has
     * created the player.
     */
    public final void setMuted(boolean flag) {
        IjkVodMediaPlayer player = this.player;
        if (player != null) {
            float rightVolume = 0.0F;
            float leftVolume = flag ? 0.0F : 1.0F;
            if (!flag) {
                rightVolume = 1.0F;
            }
            player.setVolume(leftVolume, rightVolume);
        }
    }




    @Override
    public final void onCompletion(IMediaPlayer player) {
        // State 6 is reported before a looping restart, so listeners see a completion on every
        // pass.
        state = 6;
        notifyState();
        IjkVodMediaPlayer ijkVodMediaPlayer = this.player;
        if (ijkVodMediaPlayer != null && looping) {
            ijkVodMediaPlayer.seekTo(0);
            this.player.start();
        }
    }


    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // This overload only returns false; the toast is shown by the four-argument form.
        return false;
    }


    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, String str) {
        // Any code except -2005 shows a toast ending with that code; returning true reports the
        // error as handled.
        if (what != -2005) {
            ToastShower.show("视频播放出错了" + what);
        }
        return true;
    }



    @Override
    public final boolean onInfo(IMediaPlayer player, int code, int extra) {
        MDLog.e("CosmosPlayer", "what ".concat(String.valueOf(code)));
        if (701 == code) {
            bufferStartTime = System.currentTimeMillis();
            state = 3;
            // Stats are taken on 701 or 702 only after info code 3 has set started, and while
            // buffering is false.
            if (!(buffering || !started)) {
                collectStats(null);
            }
            notifyState();
            return false;
        } else if (702 == code) {
            state = 4;
            if (!(buffering || !started)) {
                collectStats(null);
            }
            // Cleared after the check above, so that check sees the flag's earlier value.
            this.buffering = false;
            notifyState();
            return false;
        } else if (3 != code) {
            return false;
        } else {
            //收集视频浏览数据
            this.firstFrameRendered = true;
            // Lets later buffering events collect stats; collectStats(dataUri) then consumes this
            // source's cache-check entry.
            this.started = true;
            state = 5;
            collectStats(dataUri);
            notifyState();
            return false;
        }
    }


    @Override
    public final void onPrepared(IMediaPlayer player) {
        // State 2 is reported before start or pause, so listeners learn of preparation even when
        // autoPlay is false.
        state = 2;
        notifyState();
        IjkVodMediaPlayer ijkVodMediaPlayer = this.player;
        if (ijkVodMediaPlayer != null) {
            if (this.autoPlay) {
                ijkVodMediaPlayer.start();
            } else {
                ijkVodMediaPlayer.pause();
            }
        }
    }
}
