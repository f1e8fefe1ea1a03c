/*
 * Marker interface with no members, implemented by CameraControlListener.
 */
package f.b.a.camera;

public interface CameraHost {
}
