/*
 * Callbacks a camera owner fires through a camera's lifecycle: configuration change, opening with
 * orientation and mirroring, each NV21 preview frame, closing, and errors.
 */
package com.lanredor.kaka.business.torrilio;

import android.hardware.Camera;

public interface CameraListener {

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);

    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);
}
