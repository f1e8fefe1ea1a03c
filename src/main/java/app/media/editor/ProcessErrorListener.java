/*
 * Forwards a process error to the EditProcess error listener with its code offset by errorBase, so
 * base 1000 and code 5 give 1005. It logs that offset code whether or not a listener is set.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;

public class ProcessErrorListener implements ResultCallback {

    public final EditProcess editProcess;

    public ProcessErrorListener(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onResult(int errorCode, String message) {

        if (null != editProcess.errorListener) {
            editProcess.errorListener.onError(
                    editProcess.errorBase + errorCode
                    , message);
        }

        MDLog.e("EditProcess", "[" + (editProcess.errorBase + errorCode) + "]" + message);
    }
}
