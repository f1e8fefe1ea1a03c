/*
 * Callback adapter: when called, it casts the value to String and passes it, with the stored
 * callback, to the helper's activateUser.
 */
package app.startup;

import com.lanredor.kaka.sdk.SDKInitHelper;

import app.util3.Callback;

public final class SdkInitForwarder implements Callback {

    public final SDKInitHelper helper;
    public final Callback callback;

    public SdkInitForwarder(SDKInitHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onCall(Object t) {
        this.helper.activateUser(this.callback, (String) t);
    }
}
