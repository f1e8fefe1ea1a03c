/*
 * Builds by hand what a woven call to openCamera looks like: a static join-point part made once by
 * Factory, a closure subclass whose run counts calls, and a call into the PermissionsAspect
 * singleton with the method's own annotation. The first test walks the permission path under
 * Robolectric. It clicks the rationale dialog's positive button, takes the request recorded on the
 * activity, grants it, and delivers the result. The second test calls SingleClickAspect directly
 * with closures for the same argument and for a different one. The static runs counter is shared
 * by the closure and the tests, and setUp resets it along with the debounce signature.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A method marked @RequirePermissions, woven as the app's own woven methods are (body in a
 * closure, PermissionsAspect around it): granted after the rationale asked, it runs; the debounce
 * tells calls apart by their arguments. The screens' own paths are in PermissionJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsAspectTest {

    /**
     * Counts how often the aspect proceeds into the body. It is static because OpenCameraBody is a
     * static nested class.
     */
    static int runs;
    /**
     * One static part serves the method, and each call makes its own JoinPoint from it.
     */
    static final JoinPoint.StaticPart openCameraPart;

    static {
        Factory factory = new Factory("PermissionsAspectTest.java", PermissionsAspectTest.class);
        openCameraPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "openCamera", "app.permission.PermissionsAspectTest", "java.lang.String", "from", "", "void"), 0);
    }

    static class OpenCameraBody extends AroundClosure {
        OpenCameraBody(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // The args are ignored, so the only effect of a proceed is this count.
            runs++;
            return null;
        }
    }

    @RequirePermissions(Manifest.permission.CAMERA)
    public static void openCamera(String from) throws Exception {
        // The join point carries from as its single argument, and the debounce compares that
        // argument between calls.
        JoinPoint joinPoint = Factory.makeJP(openCameraPart, null, null, from);
        ProceedingJoinPoint proceedingJoinPoint = new OpenCameraBody(new Object[]{from, joinPoint}).linkClosureAndJoinPoint(65536);
        // The annotation is read reflectively, so the aspect receives the CAMERA list declared on
        // openCamera.
        RequirePermissions annotation = PermissionsAspectTest.class.getDeclaredMethod("openCamera", String.class).getAnnotation(RequirePermissions.class);
        PermissionsAspect.aspectOf().requestPermissions(proceedingJoinPoint, annotation);
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // runs is static, so without this reset a count would carry over from one test into the
        // next.
        runs = 0;
        // A fresh debounce window for each test.
        SingleClickAspect.getInstance().lastClickSignature = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void idle() {
        // Runs the work posted to the main looper, so the dialog and the result handling take
        // place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAfterAskingRuns() throws Exception {
        openCamera("profile");
        idle();
        // The rationale's positive button leads to the system request that the activity's shadow
        // records.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission is granted on the application shadow before the result is delivered, so a
        // check made when the result arrives sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(1, runs);
    }

    @Test
    public void doubleTapRunsOnce() throws Throwable {
        // The @SingleClick settings are read from PermissionsAspect's method, so this test
        // debounces with the same settings the aspect uses.
        SingleClick singleClick = PermissionsAspect.class.getDeclaredMethod("f", ProceedingJoinPoint.class, java.util.List.class).getAnnotation(SingleClick.class);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        aspect.aroundSingleClick(new OpenCameraBody(new Object[]{"a", Factory.makeJP(openCameraPart, null, null, "a")}).linkClosureAndJoinPoint(65536), singleClick);
        // A second closure with the same argument "a" right after the first falls in the debounce
        // window and does not run.
        aspect.aroundSingleClick(new OpenCameraBody(new Object[]{"a", Factory.makeJP(openCameraPart, null, null, "a")}).linkClosureAndJoinPoint(65536), singleClick);
        assertEquals(1, runs);
        // Another argument is another click.
        aspect.aroundSingleClick(new OpenCameraBody(new Object[]{"b", Factory.makeJP(openCameraPart, null, null, "b")}).linkClosureAndJoinPoint(65536), singleClick);
        // The argument "b" gives a different signature, so it runs and the count goes from 1 to 2.
        assertEquals(2, runs);
    }
}
