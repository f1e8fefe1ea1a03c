/*
 * Runnable that empties a recorder's clip list and deletes each clip's file from disk; a failed
 * delete is logged and the loop goes on.
 */
package app.recording;

import com.galravan.mdlog.MDLog;

import java.io.File;

import app.media.clip.VideoFragment;
import app.media.editor.RecorderController;

/**
 * Cancels a recording: its clips are forgotten and their files deleted.
 */
public class CancelRecordingTask implements Runnable {
    public final RecorderController recorder;

    public CancelRecordingTask(RecorderController recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // Locking the recorder keeps other code synchronized on it away from fragments while the
        // list is drained.
        synchronized (recorder) {
            while (recorder.fragments != null && !recorder.fragments.isEmpty()) {
                // Clips are removed newest first; a null path or a missing file is skipped.
                VideoFragment fragment = recorder.fragments.removeLast();
                String path = fragment.getVideoPath();
                if (path != null && new File(path).exists() && !new File(path).delete()) {
                    MDLog.e("RecoderUtils", "Cancel recording could not delete " + path);
                }
            }
        }
    }
}
