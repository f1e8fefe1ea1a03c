// Stand-in for the clip splicer of the vendor media recorder SDK, which no registry serves. Plain: no re-muxing; its
// splice runnable writes the clips' bytes one after the other into the output path, reporting progress per clip and
// completion (mute) to the progress listener, or an error to the error listener.
package sdk.media.recorder.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.callbacks.ResultCallback;
import app.callbacks.VolumeControl;

public class SpliceTask {
    public final Object lock = new Object();
    public boolean started;
    public List<String> inputPaths;
    public String outputPath;
    public MediaDemuxer demuxer;
    public MediaMuxerWrapper muxer;
    public ResultCallback errorListener;
    public VolumeControl progressListener;
    public int mediaFlags;
    public int videoTrackIndex = -1;
    public int audioTrackIndex = -1;
    public Thread spliceThread;
    public Thread muxThread;

    public boolean checkMediaFiles(List<String> paths) {
        for (String path : paths) {
            if (path == null || !new File(path).isFile()) {
                return false;
            }
        }
        return !paths.isEmpty();
    }

    public final Runnable spliceRunnable = () -> {
        List<String> paths;
        String out;
        synchronized (lock) {
            paths = inputPaths;
            out = outputPath;
        }
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < paths.size(); i++) {
                try (InputStream in = new FileInputStream(paths.get(i))) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                VolumeControl progress = progressListener;
                if (progress != null) {
                    progress.setVolume((i + 1) / (float) paths.size());
                }
            }
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onResult(1005, e.toString());
            }
            return;
        }
        VolumeControl progress = progressListener;
        if (progress != null) {
            progress.mute();
        }
    };

    /** The splice runnable writes the output itself; muxing has nothing left to do. */
    public final Runnable muxRunnable = () -> {
    };
}
