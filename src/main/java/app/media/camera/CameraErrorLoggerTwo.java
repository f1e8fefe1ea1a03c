/*
 * Passes result codes on to the owner's error listener after adding errorOffset, skipping the
 * listener when it is null, and logs the shifted code and message every time.
 */
package app.media.camera;

import com.galravan.mdlog.MDLog;

import app.callbacks.ErrorListener;
import app.callbacks.ResultCallback;

public class CameraErrorLoggerTwo implements ResultCallback {

    public final CameraPreviewManager owner;

    public CameraErrorLoggerTwo(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void onResult(int code, String message) {
        ErrorListener errorListener = owner.errorListener;
        if (errorListener != null) {
            // With errorOffset 0, the code is passed through unchanged.
            errorListener.onError(code + owner.errorOffset, message);
        }

        MDLog.e("media", "[" + (code + owner.errorOffset) + "]" + message);
    }
}
