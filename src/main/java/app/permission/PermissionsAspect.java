/*
 * Intercepts methods marked RequirePermissions through the singleton aspect. If the permissions
 * are already granted, the method proceeds at once. Otherwise the rationale dialog path runs
 * through SingleClickAspect, so repeated triggers within the debounce interval are dropped.
 * Denials go through g, which shows the settings dialog, and trackPermissions, which stores
 * markers for storage and camera.
 */
package app.permission;

import android.app.Activity;
import android.view.View;

import com.lanredor.kaka.App;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.settings.SettingsStore;
import app.util3.AppHolder;

import com.hjq.permissions.XXPermissions;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionsAspect
{
    public static Annotation showPermissionDialogAnnotation;
    public static Annotation showFirstDialogAnnotation;
    public static final JoinPoint.StaticPart showPermissionDialogSignature;
    public static final JoinPoint.StaticPart showFirstDialogSignature;
    public static final PermissionsAspect INSTANCE;
    /**
     * Holds whatever the constructor threw, so aspectOf can report it. INSTANCE is then null.
     */
    public static Throwable initError;

    static {
        Factory factory = new Factory("PermissionsAspect.java", PermissionsAspect.class);
        showPermissionDialogSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showPermissionDialog", "com.lanredor.kaka.aop.PermissionsAspect", "java.util.List",
                "permissions", "", "void"), 82);
        showFirstDialogSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFirstDialog", "com.lanredor.kaka.aop.PermissionsAspect",
                "org.aspectj.lang.ProceedingJoinPoint:java.util.List", "joinPoint:permissions", "", "void"), 106);
        PermissionsAspect instance = null;
        try {
            instance = new PermissionsAspect();
        }
        catch (Throwable throwable) {
            initError = throwable;
        }
        INSTANCE = instance;
    }

    /**
     * Returns the single aspect; if construction failed, it throws NoAspectBoundException carrying
     * initError.
     */
    public static PermissionsAspect aspectOf() {
        PermissionsAspect instance = INSTANCE;
        if (instance == null) {
            throw new NoAspectBoundException("com.lanredor.kaka.aop.PermissionsAspect", initError);
        }
        return instance;
    }

    /**
     * Stores -1 under a per-permission key for READ_EXTERNAL_STORAGE and CAMERA only. Every other
     * permission, WRITE_EXTERNAL_STORAGE included, is ignored.
     */
    public static void trackPermissions(final List<String> list) {
        for (final String s : list) {
            if ("android.permission.READ_EXTERNAL_STORAGE".equals(s)) {
                SettingsStore.saveUserInt("P_READ_EXTERNAL_STORAGE", -1);
            }
            else {
                if (!"android.permission.CAMERA".equals(s)) {
                    continue;
                }
                SettingsStore.saveUserInt("P_CAMERA", -1);
            }
        }
    }

    public void requestPermissions(final ProceedingJoinPoint joinPoint, final RequirePermissions requirePermissions) throws NoSuchMethodException {
        try {
            final Activity currentActivity = App.instance.activityLifecycleCallbacks.currentActivity;
            // With a usable activity, a granted set proceeds immediately; failures in the target
            // are printed and swallowed.
            if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                if (XXPermissions.isGranted(currentActivity, requirePermissions.value())) {
                    try {
                        joinPoint.proceed();
                    }
                    catch (final Throwable t) {
                        t.printStackTrace();
                    }
                    return;
                }
                // Not yet granted: the rationale flow repeats f's body inline, so changes to f
                // must be mirrored here.
                final List list = Arrays.asList(requirePermissions.value());
                final JoinPoint dialogJoinPoint = Factory.makeJP(showFirstDialogSignature, this, this, joinPoint, list);
                final SingleClickAspect aspect = SingleClickAspect.getInstance();
                // State order {aspect, join point, list, dialog join point} is what the rationale
                // closure reads by index.
                final Object[] state = { this, joinPoint, list, dialogJoinPoint };
                final ProceedingJoinPoint closureJoinPoint = new PermissionRationaleTask(state).linkClosureAndJoinPoint(69648);
                Annotation annotation = showFirstDialogAnnotation;
                if (annotation == null) {
                    // Reflection needs f to keep its name and parameter types, or the lookup
                    // throws.
                    annotation = PermissionsAspect.class.getDeclaredMethod("f", ProceedingJoinPoint.class, List.class).getAnnotation(SingleClick.class);
                    showFirstDialogAnnotation = annotation;
                }
                aspect.aroundSingleClick(closureJoinPoint, (SingleClick) annotation);
                return;
            }
            // Without a usable activity no dialog can appear, so the method proceeds only if the
            // application context already holds every permission; otherwise the call is silently
            // skipped.
            if (XXPermissions.isGranted(AppHolder.getApplication(), requirePermissions.value())) {
                try {
                    joinPoint.proceed();
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Click handler for the rationale dialog. It merges the permissions into any already queued on
     * the requester, then requests them with a PermissionResultListener bound to the original join
     * point.
     */
    public void showPermissionRationale(final Activity activity, final List permissions, final ProceedingJoinPoint joinPoint, final View view) {
        VdsAgent.lambdaOnClick(view);
        final XXPermissions requester = new XXPermissions(activity);
        final List current = requester.permissions;
        if (current == null) {
            requester.permissions = permissions;
        }
        else {
            current.addAll(permissions);
        }
        requester.request(new PermissionResultListener(this, joinPoint));
    }

    /**
     * Click handler that shows the denial dialog and records the denial markers, the same as a
     * denied request result.
     */
    public void onPermissionsClick(final List list, final View view) {
        VdsAgent.lambdaOnClick(view);
        this.g(list);
        trackPermissions(list);
    }

    // Shows the first permission dialog; the name is looked up reflectively
    @SingleClick
    public final void f(final ProceedingJoinPoint joinPoint, final List<String> list) throws Throwable {
        // Routes through SingleClickAspect with a closure over this call, so the rationale dialog
        // opens at most once per debounce interval for the same token.
        final JoinPoint dialogJoinPoint = Factory.makeJP(showFirstDialogSignature, this, this, joinPoint, list);
        final SingleClickAspect aspect = SingleClickAspect.getInstance();
        final Object[] state = { this, joinPoint, list, dialogJoinPoint };
        final ProceedingJoinPoint closureJoinPoint = new PermissionRationaleTask(state).linkClosureAndJoinPoint(69648);
        Annotation annotation = showFirstDialogAnnotation;
        if (annotation == null) {
            annotation = PermissionsAspect.class.getDeclaredMethod("f", ProceedingJoinPoint.class, List.class).getAnnotation(SingleClick.class);
            showFirstDialogAnnotation = annotation;
        }
        aspect.aroundSingleClick(closureJoinPoint, (SingleClick) annotation);
    }

    // Shows the permission dialog; the name is looked up reflectively
    @SingleClick
    public final void g(final List<String> list) {
        try {
            // Same debounce pattern as f, but the closure is PermissionDialogProceed, whose run
            // shows the settings dialog.
            final JoinPoint dialogJoinPoint = Factory.makeJP(showPermissionDialogSignature, this, this, list);
            final SingleClickAspect aspect = SingleClickAspect.getInstance();
            // Three-element state, indexed in that order by PermissionDialogProceed.run.
            final Object[] state = { this, list, dialogJoinPoint };
            final ProceedingJoinPoint closureJoinPoint = new PermissionDialogProceed(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = showPermissionDialogAnnotation;
            if (annotation == null) {
                annotation = PermissionsAspect.class.getDeclaredMethod("g", List.class).getAnnotation(SingleClick.class);
                showPermissionDialogAnnotation = annotation;
            }
            aspect.aroundSingleClick(closureJoinPoint, (SingleClick) annotation);
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
