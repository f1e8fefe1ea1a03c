/*
 * Collects permission names through chained addPermission calls; request then hands them all at
 * once to XXPermissions and relays the library's granted and denied callbacks to a
 * PermissionListener. The list keeps every name added, duplicates included.
 */
package app.permission;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions and tells the listener which were granted or denied.
 */
public class PermissionRequest {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(final PermissionListener listener) {
        // The list is copied into an array at the moment of the call, so names added afterwards
        // are asked for only by a later request.
        XXPermissions.with(context).permission(permissions.toArray(new String[0])).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                listener.onPermissionGranted(granted, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // The library's second argument is passed through unchanged as the listener's
                // boolean.
                listener.onPermissionDenied(denied, never);
            }
        });
    }
}
