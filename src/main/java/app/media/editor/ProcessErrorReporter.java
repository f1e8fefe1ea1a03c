/*
 * Passes a result code, offset by the process's errorBase, and its message to the error listener
 * when one is set, and logs the same pair either way.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;

public class ProcessErrorReporter implements ResultCallback {

    public final EditProcess editProcess;

    public ProcessErrorReporter(EditProcess process) {
        this.editProcess = process;
    }

    @Override
    public void onResult(int i, String s) {

        if (editProcess.errorListener != null) {
            editProcess.errorListener.onError(editProcess.errorBase + i, s);
        }
        MDLog.e("EditProcess", "[" + (editProcess.errorBase + i) + "]" + s);
    }
}
