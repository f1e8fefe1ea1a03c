/*
 * Relays failures to the recorder's pictureCallback, read again on each call so a later change
 * takes effect; a null callback drops the failure.
 */
package app.video;

import app.callbacks.ErrorCallback;

public class ErrorForwarder implements ErrorCallback {
    public final CameraEngineImpl recorder;

    public ErrorForwarder(CameraEngineImpl recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onFailure(int code, Exception e) {
        ErrorCallback errorCallback = recorder.pictureCallback;
        if (errorCallback != null) {
            errorCallback.onFailure(code, e);
        }
    }
}
