/*
 * Memberless interface; the shown listeners cast values of this type to CameraPage.
 */
package f.b.a.camera;

public interface CameraRecordHost {
}
