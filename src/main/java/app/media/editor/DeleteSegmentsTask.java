/*
 * Deletes the video file of each clip held by the recorder. A throwable anywhere in the loop is
 * logged and, if an error listener is set, reported with the recorder's error code base plus 1001.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import java.io.File;

public class DeleteSegmentsTask implements Runnable {

    public final CameraWrapper recorder;

    public DeleteSegmentsTask(CameraWrapper recoder) {
        this.recorder = recoder;
    }

    @Override
    public void run() {
        try {
            // A throwable from one clip ends the loop there, so the files of later clips are left
            // on disk.
            for (int i = 0; i < recorder.clips.size(); i++) {
                File file = new File(recorder.clips.get(i).getVideoPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("RecoderUtils", e);
            if (recorder.errorListener != null) {
                recorder.errorListener.onError(recorder.errorCodeBase + 1001, "Cancel recording happened file error !!!");
            }
        }
    }
}
