// Stand-in for the camera holder of the vendor media recorder SDK, which no registry serves: the open camera session.
package app.mediacore.camera;

public class CameraHolder {
    public CameraSession session = new CameraSession();
}
