// Stand-in for the demuxer of the vendor media recorder SDK's splicer, which no registry serves. Plain: it reads the
// track formats of a media file with the platform's MediaExtractor; a file it can't read fails open and is reported
// to the listener.
package sdk.media.recorder.codec;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

import app.audio.codec.DemuxerInitializer;

public class MediaDemuxer {
    public DemuxerInitializer.Listener listener;
    public final List<MediaFormat> formats = new ArrayList<>();
    public final List<MediaFormat> selected = new ArrayList<>();
    public String path;

    public boolean open(String path) {
        this.path = path;
        formats.clear();
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                formats.add(extractor.getTrackFormat(i));
            }
            return true;
        } catch (Exception e) {
            if (listener != null) {
                listener.onInitFailed(e.toString());
            }
            return false;
        } finally {
            extractor.release();
        }
    }

    public boolean selectTrack(MediaFormat format) {
        return formats.contains(format) && selected.add(format);
    }

    public void release() {
        formats.clear();
        selected.clear();
    }
}
