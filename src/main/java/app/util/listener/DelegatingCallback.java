/*
 * Forwards each StatusListener call unchanged to a delegate fixed at construction. With a null
 * delegate, every call is dropped silently instead of throwing.
 */
package app.util.listener;

import app.callbacks.StatusListener;

public class DelegatingCallback implements StatusListener {
    public final StatusListener delegate;

    public DelegatingCallback(StatusListener callback) {
        this.delegate = callback;
    }

    @Override
    public void onStatus(int code) {
        if (delegate != null) delegate.onStatus(code);
    }

    @Override
    public void onMessage(String message) {
        if (delegate != null) delegate.onMessage(message);
    }

    @Override
    public void onDone() {
        if (delegate != null) delegate.onDone();
    }

}
