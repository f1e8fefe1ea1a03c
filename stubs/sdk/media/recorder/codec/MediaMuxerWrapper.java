// Stand-in for the muxer wrapper of the vendor media recorder SDK's splicer, which no registry serves. Plain: no
// platform muxer is made (mediaMuxer stays null); it keeps the output path and the tracks added.
package sdk.media.recorder.codec;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    public final String outputPath;
    public final int mediaFlags;
    public MediaMuxer mediaMuxer;
    public final List<MediaFormat> tracks = new ArrayList<>();
    public boolean started;

    public MediaMuxerWrapper(String outputPath, int mediaFlags) {
        this.outputPath = outputPath;
        this.mediaFlags = mediaFlags;
    }

    /** The index of the added track; kind is 2 for video, 1 for audio. */
    public int addTrack(MediaFormat format, int kind) {
        tracks.add(format);
        return tracks.size() - 1;
    }

    public void start() {
        started = true;
    }

    public void release() {
        started = false;
        tracks.clear();
    }
}
