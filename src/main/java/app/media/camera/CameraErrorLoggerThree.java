/*
 * Reports a result to the owning manager: the code plus errorOffset goes to the error listener
 * when one exists, and the same shifted code is logged with the message.
 */
package app.media.camera;

import com.galravan.mdlog.MDLog;

import app.callbacks.ErrorListener;
import app.callbacks.ResultCallback;

public class CameraErrorLoggerThree implements ResultCallback {

    public final CameraPreviewManager owner;

    public CameraErrorLoggerThree(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void onResult(int code, String message) {
        ErrorListener errorListener = owner.errorListener;
        if (errorListener != null) {
            // A null listener only skips this call; the log line below is still written.
            errorListener.onError(code + owner.errorOffset, message);
        }

        MDLog.e("media", "[" + (code + owner.errorOffset) + "]" + message);
    }
}
