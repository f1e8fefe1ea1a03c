/*
 * Serves as the shared base for auth managers, holding the config and both caller callbacks and
 * moving results onto the main thread. Subclasses call notifyLogin or notifyOffNumber, and each
 * wraps the result in a Message with its own what code. The handler built in init then dispatches
 * that message to the matching callback on the main looper. init must therefore run before any
 * notify call, since the handler is created there.
 */
package sdk.auth.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public abstract class AbstractAuthManager implements AuthManager {
    public Handler handler;
    public LoginCallback loginCallback;
    public OffNumberCallback offNumberCallback;
    public AuthManagerConfig config;

    @CallSuper
    @Override
    public int init(AuthManagerConfig config) {
        if (config == null) {
            throw new IllegalStateException("authManagerConfig must not be null!");
        }
        this.config = config;

        if (handler == null) {
            // delivers results to the callbacks on the main thread
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    // Callbacks are read when the message is handled, not when it is posted, so a
                    // callback replaced in between receives the result. A null callback drops it.
                    switch (msg.what) {
                        case 675: {
                            if (offNumberCallback != null) {
                                offNumberCallback.onOffNumber((OffNumberResult) msg.obj);
                            }
                            break;
                        }
                        case 426: {
                            if (loginCallback != null) {
                                loginCallback.onLogin((LoginResult) msg.obj);
                            }
                            break;
                        }
                    }
                    return true;
                }
            });
        }

        return getSdkType();
    }

    /**
     * Nothing is posted when no callback is set, so a result arriving before one is stored is
     * dropped.
     */
    public void notifyOffNumber(OffNumberResult result) {
        if (offNumberCallback != null) {
            String.format("OffNumber:%s", result.toString());
            Message msg = Message.obtain();
            msg.what = 675;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    public void notifyLogin(LoginResult result) {
        if (loginCallback != null) {
            String.format("token:%s", result.toString());
            Message msg = Message.obtain();
            msg.what = 426;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }
}
