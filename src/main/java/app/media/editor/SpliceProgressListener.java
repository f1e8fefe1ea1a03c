/*
 * Maps splice progress, delivered through the volume-control callbacks, onto a status listener.
 * setVolume carries a fraction that becomes a percentage, and mute marks completion: it reports
 * 100, calls onDone, runs CameraWrapper.cleanup on the stored path and records the time elapsed
 * since the given start.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.StatusListener;
import app.callbacks.VolumeControl;
import app.recorder.data.dot.RecorderDotManager;

public class SpliceProgressListener implements VolumeControl {

    public final String filePath;
    public final StatusListener progressCallback;
    public final long startTime;

    public SpliceProgressListener(CameraWrapper recoder, StatusListener progressCallback, String lastFilePath, long startTime) {
        this.progressCallback = progressCallback;
        this.filePath = lastFilePath;
        this.startTime = startTime;
    }

    @Override
    public void setVolume(float volume) {
        MDLog.e("RecoderUtils", "Process " + volume);
        if (progressCallback != null) {
            // The fraction is scaled and truncated, e.g. 0.457 gives 45; values above 1, such as
            // 1.2 giving 120, are capped to 100.
            int process = (int) (volume * 100);
            progressCallback.onStatus(process > 100 ? 100 : process);
        }
    }

    @Override
    public void mute() {
        MDLog.e("RecoderUtils", "Splicing process finished !");
        if (progressCallback != null) {
            progressCallback.onStatus(100);
            progressCallback.onDone();
            // Cleanup and the timing record run only when a progress callback was given.
            CameraWrapper.cleanup(filePath);
            long newTime = System.currentTimeMillis();
            // Elapsed milliseconds since startTime, e.g. start 1000 and now 4500 store 3500.
            RecorderDotManager.getInstance().getRecoderDataDotInfo().setCameraEncoderTime(newTime - startTime);
        }
    }
}
