/*
 * ErrorListener whose onError ignores both the code and the message.
 */
package app.util.listener.stub;

import app.callbacks.ErrorListener;

public class EmptyStatusListener implements ErrorListener {
    @Override
    public void onError(int errorCode, String errorMsg) {
        // no-op
    }
}
