package app.core.nav;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.lanredor.kaka.util.CustomClickListener;

import java.io.File;

import kotlin.jvm.functions.Function1;

import sdk.auth.cmcc.CmccAuthManager;
import sdk.auth.core.AuthManager;
import sdk.auth.core.AuthManagerConfig;

/**
 * Small shared helpers: view clicks and touch areas, native libraries, and the carrier login
 * manager behind AuthManagerProxy.
 */
public class Router {

    /**
     * Set from the carrier login config; verbose logs of the login SDK.
     */
    public static boolean debugEnabled;

    /**
     * The carrier login manager for config: the China Mobile one (sdk type 1).
     */
    public static AuthManager createAuthManager(AuthManagerConfig config) {
        // The config is not read here; every call gives a new China Mobile manager.
        return new CmccAuthManager();
    }

    /**
     * Grows the touch area of view by radius pixels on each side; parent must be its laid-out
     * parent.
     */
    public static void expandTouchArea(View view, int radius, View parent) {
        // getHitRect gives bounds in the parent's coordinates, so the delegate must go on that
        // parent. Example: a 40x40 view at (10,10) with radius 8 becomes (2,2)-(58,58).
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.left -= radius;
        bounds.top -= radius;
        bounds.right += radius;
        bounds.bottom += radius;
        // A parent holds one TouchDelegate, so a later call on the same parent replaces this one.
        parent.setTouchDelegate(new TouchDelegate(bounds, view));
    }

    /**
     * Click listener that ignores taps coming within a second of the last accepted one; listener
     * gets the view.
     */
    @SuppressWarnings("unchecked")
    public static void onSingleClick(View view, Function1 listener) {
        view.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                listener.invoke(view);
            }
        });
    }

    /**
     * Loads a native library by name, falling back to the app's own native library folder.
     */
    public static void loadLibrary(Context context, String libName) {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            // If this load fails too, its UnsatisfiedLinkError reaches the caller.
            installLibrary(context, libName);
        }
    }

    /**
     * Loads lib{libName}.so from the app's native library folder.
     */
    public static void installLibrary(Context context, String libName) {
        // On Android mapLibraryName turns "foo" into "libfoo.so".
        File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(libName));
        System.load(file.getAbsolutePath());
    }

    /**
     * Sweep angles are degrees from 0 to 360.
     */
    public static void checkAngle(float angle) {
        if (angle < 0.0F || angle > 360.0F) {
            throw new IllegalArgumentException(String.format("Illegal angle %f: must be >=0 and <= 360", Float.valueOf(angle)));
        }
    }
}
