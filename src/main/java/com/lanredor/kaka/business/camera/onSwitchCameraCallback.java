package com.lanredor.kaka.business.camera;

/**
 * Told whether a camera switch opened the other camera's session.
 */
public interface onSwitchCameraCallback {
    void switchSuccess();

    /**
     * Called when the switch did not open the other camera's session.
     */
    void switchFaild();
}
