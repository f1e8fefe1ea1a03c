/*
 * Gives static access to one Handler on the main looper, created lazily under a class lock.
 * postDelayed stores a token in message.obj, and removeCallbacks with the same tag cancels those
 * messages. Because the handler matches tokens by identity, number and text tags become interned
 * strings, so equal content always yields the same object.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandler {
    public static Handler mainHandler;

    public static void removeCallbacks(Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("tag is null");
        }
        // 数字和字符串标签取 intern 值，使相同内容对应同一个 token
        Object token = tag instanceof Number || tag instanceof CharSequence ? tag.toString().intern() : tag;
        getHandler().removeCallbacksAndMessages(token);
    }

    public static Handler getHandler() {
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void post2(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        if (tag == null) {
            throw new IllegalArgumentException("tag is null");
        }
        // A zero or negative delay is rejected rather than run at once; post2 is the path for
        // immediate work.
        if (delayMillis <= 0L) {
            throw new IllegalArgumentException("delayMill <= 0");
        }
        Object token = tag instanceof Number || tag instanceof CharSequence ? tag.toString().intern() : tag;
        // Obtaining the message with the runnable makes it the callback, so the handler runs it
        // instead of handleMessage.
        Message message = Message.obtain(getHandler(), runnable);
        message.obj = token;
        getHandler().sendMessageDelayed(message, delayMillis);
    }
}
