/*
 * Handles Android camera error callbacks by passing code -303 and the reported error type to
 * CameraPreviewManager.reportError for its owner, then setting the owner's failed flag and
 * logging.
 */
package app.media.camera;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

public class CameraErrorCallback implements Camera.ErrorCallback {

    public final CameraPreviewManager owner;

    public CameraErrorCallback(CameraPreviewManager manager) {
        owner = manager;
    }

    @Override
    public void onError(int errorType, Camera camera) {
        CameraPreviewManager.reportError(owner, null, -303, errorType);
        owner.failed = true;
        MDLog.e("media", "The camera process failed !!! ");
    }
}
