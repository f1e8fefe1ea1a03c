// Stand-in for the camera session of the vendor media recorder SDK, which no registry serves: the device it drives and
// the flash mode asked of it.
package app.mediacore.camera;

import app.media.CameraDevice;

public class CameraSession {
    public CameraDevice device;
    public String flashMode = "off";
}
