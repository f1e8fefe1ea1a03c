/*
 * Carries the bridge and the original call params through a permission request. On either outcome
 * it lets the bridge send the page the current contact permission status.
 */
package app.contact.invite.web;

import app.permission.PermissionListener;

import java.util.List;

import org.json.JSONObject;

public final class PermissionResultCallback implements PermissionListener {
    public final JSONObject params;
    public final ContactBridge bridge;

    public PermissionResultCallback(ContactBridge bridge, JSONObject params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void onPermissionGranted(List<String> permissions, boolean allGranted) {
        // reportPermissionStatus does not read the 2 passed here or the 1 passed below; it
        // rechecks the permission itself.
        ContactBridge.reportPermissionStatus(bridge, this.params, 2);
    }

    @Override
    public void onPermissionDenied(List<String> permissions, boolean allGranted) {
        ContactBridge.reportPermissionStatus(bridge, this.params, 1);
    }
}
