// Stand-in for XXPermissions (com.hjq.permissions), not on a registry: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the permissions granted; all is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions denied; never is true when the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
