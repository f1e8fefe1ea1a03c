/*
 * Supplies the recorder with timestamps by removing the oldest entry from the process's PCM queue.
 */
package app.media.editor;

import app.audio.codec.PcmQueue;
import app.audio.codec.RecorderCore;

public class PtsProvider implements RecorderCore.PtsSource {

    public final EditProcess editProcess;

    public PtsProvider(EditProcess process) {
        editProcess = process;
    }

    @Override
    public long getPts() {

        PcmQueue queue = editProcess.pcmQueue;
        if (null == queue) {
            return -1L;
        }

        long pts = -1L;
        synchronized (queue.lock) {
            if (queue.queue.size() > 0) {
                pts = queue.queue.pollFirst().timestamp;
            }
        }
        return pts;
    }
}
