// Stand-in for the application context holder of the vendor media SDK ("mediasdk"), which no registry serves.
package mediasdk.common.context;

import android.content.Context;

import app.util3.AppHolder;

public final class AppContext {
    public static Context context = AppHolder.getApplication();

    private AppContext() {
    }
}
