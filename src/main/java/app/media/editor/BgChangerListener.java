/*
 * Reacts to a background-audio change job running on an EditProcess. A failure is reported as code
 * 8005, offset by errorBase, to both the event listener and the error listener, and is then
 * logged. Progress values drive the process's volume control. When progress reaches 100, the
 * stored start offset is applied to the process and the control is muted, but only if a volume
 * control exists.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;
import com.imomo.momo.mediaencoder.FFBgChanger;

public class BgChangerListener
        implements FFBgChanger.OnBgChangerListener {

    public final EditProcess editProcess;
    /**
     * Offset handed to EditProcess.applyOffset once the job reports 100.
     */
    public final long startOffset;

    public BgChangerListener(EditProcess process, long start) {
        this.editProcess = process;
        this.startOffset = start;
    }

    @Override
    public void onError(int errorCode) {

        if (null != editProcess.eventListener) {

            // The event carries both the offset code and the raw 8005.
            editProcess.eventListener.onEvent(
                    editProcess.errorBase + 8005
                    , 8005
                    , "BgChanger running error");
        }

        if (null != editProcess.errorListener) {
            editProcess.errorListener.onError(
                    editProcess.errorBase + 8005
                    , "BgChanger running error");
        }

        MDLog.e("EditProcess", "BgChanger running error");
    }

    @Override
    public void onProgress(int rate) {

        if (null != editProcess.volumeControl) {
            editProcess.volumeControl.setVolume(rate);
        }

        if (100 == rate) {
            if (null != editProcess.volumeControl) {
                if (null != editProcess.volumeControl) {
                    EditProcess.applyOffset(editProcess, startOffset);
                    editProcess.volumeControl.mute();
                }
            }
        }
    }
}
