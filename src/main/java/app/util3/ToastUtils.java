/*
 * Every convenience method funnels into show(context, text, duration), which makes and shows the
 * toast on the main thread itself.
 */
package app.util3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts from any thread: the text goes to the main thread and is shown with the given
 * context, or the application when it is null. Empty texts are skipped.
 */
public class ToastUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showActivityToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        // The resource string is resolved on the calling thread; without an application, nothing
        // is shown.
        Context app = AppHolder.application;
        if (app != null) {
            show(null, app.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable task = () -> {
            // The application is read when the task runs, not when it is posted, so a post made
            // before it is set can still show.
            Context target = context != null ? context : AppHolder.application;
            if (target != null) {
                Toast.makeText(target, text, duration).show();
            }
        };
        // On the main thread the toast is shown at once; other threads post it, since
        // Toast.makeText needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
