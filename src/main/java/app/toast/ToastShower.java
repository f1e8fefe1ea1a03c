/*
 * A static toast entry point over one lazily created SystemToast. Calls made on the main thread
 * display directly; other threads post a message to a main-looper handler, which runs the same
 * display. appContext must be set before any instance is built, because the constructor creates
 * the toast from it. show and showImmediately do nothing while the app is not in the foreground.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.log3.AppLog;
import app.util.process.AppProcessUtils;

public abstract class ToastShower {
    public static Context appContext;

    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // Code 1365 goes to showWithDuration and 1366 to an immediate short display; 1367
            // displays with arg1 as the duration and then restores the previous one.
            if (i == 1365) {
                ToastShower.showWithDuration((CharSequence) msg.obj, msg.arg1);
            } else if (i == 1366) {
                CharSequence text = (CharSequence) msg.obj;
                if (ToastShower.instance == null) {
                    ToastShower.instance = SystemToast.create();
                }
                ToastShower.instance.display(text, false, Toast.LENGTH_SHORT);
            } else if (i == 1367) {
                CharSequence text2 = (CharSequence) msg.obj;
                int i2 = msg.arg1;
                if (ToastShower.instance == null) {
                    ToastShower.instance = SystemToast.create();
                }
                // Saving and restoring the duration keeps a one-off length from sticking to the
                // shared toast for later displays.
                int preferDuration = ToastShower.instance.toast.getDuration();
                ToastShower.instance.display(text2, false, i2);
                ToastShower.instance.toast.setDuration(preferDuration);
            }
        }
    };
    public static ToastShower instance;
    public Toast toast = null;

    public abstract void createToast();

    public abstract void display(CharSequence text, boolean allWindow, int duration);


    public ToastShower() {
        if (appContext != null) {
            createToast();
            return;
        }
        // Reached only when appContext is still null, since no toast can be created without it.
        throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before");
    }

    /**
     * Null or empty text is ignored; any failure while creating or showing the toast is logged
     * through AppLog rather than thrown.
     */
    public static void showWithDuration(CharSequence text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            try {
                if (instance == null) {
                    instance = SystemToast.create();
                }
                int preferDuration = instance.toast.getDuration();
                instance.display(text, false, duration);
                instance.toast.setDuration(preferDuration);
            } catch (Throwable e) {
                AppLog.getInstance().printError(e);
            }
        }
    }

    public static void show(CharSequence text) {
        if (AppProcessUtils.isInForeground()) {
            if (AppProcessUtils.isRunningOnMainThread()) {
                showWithDuration(text, Toast.LENGTH_SHORT);
                return;
            }
            // Off the main thread, the text travels as message 1365 with LENGTH_SHORT in arg1 and
            // reaches showWithDuration on the main looper.
            Message msg = Message.obtain();
            msg.what = 1365;
            msg.obj = text;
            msg.arg1 = Toast.LENGTH_SHORT;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike show, this skips the empty-text check and the duration save and restore, and other
     * threads post message 1366.
     */
    public static void showImmediately(CharSequence text) {
        if (!AppProcessUtils.isInForeground()) {
            return;
        }
        if (AppProcessUtils.isRunningOnMainThread()) {
            if (instance == null) {
                instance = SystemToast.create();
            }
            instance.display(text, false, Toast.LENGTH_SHORT);
        } else {
            Message msg = new Message();
            msg.what = 1366;
            msg.obj = text;
            handler.sendMessage(msg);
        }
    }
}
