/*
 * Callback pair a PermissionRequest reports to: one call for the granted permissions and one for
 * the denied.
 */
package app.permission;

import java.util.List;

/**
 * The answer to a PermissionRequest.
 */
public interface PermissionListener {
    void onPermissionGranted(List<String> permissions, boolean allGranted);

    void onPermissionDenied(List<String> permissions, boolean allGranted);
}
