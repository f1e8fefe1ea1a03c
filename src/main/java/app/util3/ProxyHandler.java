/*
 * Handler wrapper whose dispatchMessage forwards to the target and discards any Exception it
 * throws; handleMessage forwards directly, without that guard.
 */
package app.util3;

import android.os.Handler;
import android.os.Message;

public class ProxyHandler extends Handler {
    public final Handler target;

    public ProxyHandler(Handler handler) {
        this.target = handler;
    }

    @Override
    public void dispatchMessage(Message message) {
        try {
            target.dispatchMessage(message);
        } catch (Exception e) {
            // swallow exception
        }
    }

    @Override
    public void handleMessage(Message msg) {
        target.handleMessage(msg);
    }
}
