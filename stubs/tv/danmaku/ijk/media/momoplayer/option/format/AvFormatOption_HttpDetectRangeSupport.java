// Stand-in for an avformat option of the vendor ijkplayer fork (tv.danmaku.ijk.media.momoplayer.option), which no
// registry serves: whether the player probes HTTP range support.
package tv.danmaku.ijk.media.momoplayer.option.format;

public class AvFormatOption_HttpDetectRangeSupport {
    public static final AvFormatOption_HttpDetectRangeSupport Enable = new AvFormatOption_HttpDetectRangeSupport("1");
    public static final AvFormatOption_HttpDetectRangeSupport Disable = new AvFormatOption_HttpDetectRangeSupport("0");

    public final String value;

    public AvFormatOption_HttpDetectRangeSupport(String value) {
        this.value = value;
    }

    public String getName() {
        return "http-detect-range-support";
    }
}
