// Stand-in for the network pull timing record of the vendor ijkplayer fork (tv.danmaku.ijk.media.momoplayer), which
// no registry serves.
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
