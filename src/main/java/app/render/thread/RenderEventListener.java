/*
 * Listener contract for pause and resume events plus raw Message handling.
 */
package app.render.thread;

import android.os.Message;

public interface RenderEventListener {
    void onPause();

    void onResume();

    public void handleMessage(Message msg);
}
