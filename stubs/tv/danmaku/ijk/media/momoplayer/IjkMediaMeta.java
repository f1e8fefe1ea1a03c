// Stand-in for the stream metadata of the vendor ijkplayer fork (tv.danmaku.ijk.media.momoplayer.IjkMediaMeta), which
// no registry serves: a plain holder of what the stand-in player learnt about its source.
package tv.danmaku.ijk.media.momoplayer;

import android.os.Bundle;

public class IjkMediaMeta {
    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }

    public final Bundle mMediaMeta = new Bundle();
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;
    public int isCached;

    public int getInt(String key) {
        return mMediaMeta.getInt(key, 0);
    }
}
