/*
 * Static holder for the Application; getApplication throws RuntimeException until initialized is
 * set true.
 */
package app.util3;

import android.app.Application;

public class AppHolder {
    public static Application application;
    public static boolean initialized;

    public static Application getApplication() {
        if(!initialized) {
            throw new RuntimeException("you should call init first!");
        }
        return application;
    }
}
