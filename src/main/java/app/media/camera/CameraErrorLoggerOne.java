/*
 * Shifts each result code by the owner's current errorOffset, hands it with the message to the
 * owner's error listener if present, and always writes the shifted code to the log.
 */
package app.media.camera;

import com.galravan.mdlog.MDLog;

import app.callbacks.ErrorListener;
import app.callbacks.ResultCallback;

public class CameraErrorLoggerOne implements ResultCallback {

    public final CameraPreviewManager owner;

    public CameraErrorLoggerOne(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void onResult(int code, String message) {
        ErrorListener errorListener = owner.errorListener;
        if (errorListener != null) {
            // The offset is read on each call, so a later change to errorOffset affects codes
            // reported after it.
            errorListener.onError(code + owner.errorOffset, message);
        }

        MDLog.e("media", "[" + (code + owner.errorOffset) + "]" + message);
    }
}
