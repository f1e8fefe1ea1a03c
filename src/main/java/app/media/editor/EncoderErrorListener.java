/*
 * Reports encoder failures. The code, offset by errorBase, goes to the event listener with a fixed
 * text and to the error listener with the original message, and is then logged.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;

public class EncoderErrorListener implements ResultCallback {

    public final EditProcess editProcess;

    public EncoderErrorListener(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onResult(int resultCode, String message) {


        if (null != editProcess.eventListener) {

            // The event carries both the offset code and the raw result code.
            editProcess.eventListener.onEvent(
                    editProcess.errorBase + resultCode
                    , resultCode
                    , "encoder error!!!");
        }

        if (null != editProcess.errorListener) {
            editProcess.errorListener.onError(
                    editProcess.errorBase + resultCode
                    , message);
        }

        MDLog.e("media", "[" + (editProcess.errorBase + resultCode) + "]" + message);
    }
}
