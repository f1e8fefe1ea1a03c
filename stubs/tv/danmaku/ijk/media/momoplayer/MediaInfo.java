// Stand-in for the media info of the vendor ijkplayer fork (tv.danmaku.ijk.media.momoplayer), which no registry
// serves.
package tv.danmaku.ijk.media.momoplayer;

public class MediaInfo {
    public IjkMediaMeta mMeta;
}
