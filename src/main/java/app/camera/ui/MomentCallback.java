/*
 * Declares an empty interface for moment callbacks in the camera UI package.
 */
package app.camera.ui;

public interface MomentCallback {
}
