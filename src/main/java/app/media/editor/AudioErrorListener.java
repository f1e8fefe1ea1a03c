/*
 * Turns audio-side result codes into edit errors. The code is offset by the process's errorBase.
 * The current output sample rate, bit depth, channel count and soft flag are appended to the
 * message before it reaches the error listener. The offset code is then logged.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;

public class AudioErrorListener implements ResultCallback {

    public final EditProcess editProcess;

    public AudioErrorListener(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onResult(int resultCode, String message) {


        if (null != editProcess.errorListener) {
            editProcess.errorListener.onError(
                    editProcess.errorBase + resultCode
                    , message
                            + " OutSampleRate:" + editProcess.outSampleRate
                            + " OutBits:" + editProcess.outBits
                            + " OutChannels:" + editProcess.outChannels
                            + " IsUseSoft:" + editProcess.useSoft);
        }

        // The log line is written even when no error listener is set.
        MDLog.e("EditProcess", "[" + (editProcess.errorBase + resultCode) + "]" + message);
    }
}
