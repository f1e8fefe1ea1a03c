/*
 * Holds a single process-wide byte array in a public, mutable static field.
 */
package f.d.a.camera;

public class CameraData {
    public static byte[] data;
}
