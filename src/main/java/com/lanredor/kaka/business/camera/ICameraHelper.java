package com.lanredor.kaka.business.camera;

import rx.functions.Action0;

/**
 * A camera with a preview that takes pictures: init (once) before the rest, releaseCamera and
 * releaseThread at teardown.
 */
public interface ICameraHelper {
    void init();

    void initWithErrorAction(Action0 openFailedAction);

    void initWithFacing(int cameraFacing);

    void initWithFacingAndErrorAction(int cameraFacing, Action0 openFailedAction);

    void rePreview();

    void releaseCamera();

    void releaseThread();

    void switchCamera();

    /**
     * The callback learns whether the switch opened the other camera's session: switchSuccess if
     * it did, switchFaild if not.
     */
    void switchCameraWithCallback(onSwitchCameraCallback callback);

    void takePic(String path, OnTakePicListener onTakePicListener);

    void takePic(String path, int targetPicWidth, int targetPicHeight, OnTakePicListener onTakePicListener);
}
