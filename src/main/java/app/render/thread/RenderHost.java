/*
 * Empty type; render code casts each host to CameraPreviewManager.CameraPreviewListener before
 * using it.
 */
package app.render.thread;

public interface RenderHost {
}
