/*
 * Reports render failures. The code, offset by errorBase, goes to the event listener with a fixed
 * text and to the error listener with the message. It is then written to the log at info level.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;

public class RenderErrorListener implements ResultCallback {

    public final EditProcess editProcess;

    public RenderErrorListener(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onResult(int resultCode, String message) {


        if (null != editProcess.eventListener) {

            // The event also carries the raw result code.
            editProcess.eventListener.onEvent(
                    editProcess.errorBase + resultCode
                    , resultCode
                    , "render failed!!!");
        }

        if (null != editProcess.errorListener) {
            editProcess.errorListener.onError(
                    editProcess.errorBase + resultCode
                    , message);
        }

        MDLog.i("EditProcess", "["
                + (editProcess.errorBase + resultCode)
                + "]" + message);
    }
}
