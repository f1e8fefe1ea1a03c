/*
 * Answers the read phone state check with true without querying the system.
 */
package com.lanredor.kaka.permission;

public class GrantedPermissionHelper {

    public static boolean isReadPhoneStateGranted() {
        return true;
    }
}
