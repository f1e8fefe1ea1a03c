// Stand-in for the camera session of the vendor media SDK's capture layer, which no registry serves: the event
// listener type it reports to.
package app.device.capture.camera;

public class CameraSession {
    public interface EventListener {
    }
}
