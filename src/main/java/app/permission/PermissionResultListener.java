/*
 * Receives the XXPermissions result for one request. A denial shows the permission dialog and
 * records the denial. A grant resumes the intercepted method.
 */
package app.permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;

public class PermissionResultListener implements OnPermissionCallback {
    public final PermissionsAspect aspect;
    public final ProceedingJoinPoint joinPoint;

    public PermissionResultListener(final PermissionsAspect aspect , final ProceedingJoinPoint joinPoint) {
        this.aspect = aspect;
        this.joinPoint = joinPoint;
    }

    @Override
    public void onDenied(final List<String> list, final boolean b) {
        aspect.g(list);
        PermissionsAspect.trackPermissions(list);
    }

    @Override
    public void onGranted(final List<String> list, final boolean b) {
        // The target method resumes only when the flag is true; otherwise nothing runs. A failure
        // inside it is printed, not rethrown.
        if (b) {
            try {
                joinPoint.proceed();
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
