/*
 * Singleton raw callback that casts its argument to AppConfigData and discards it, so a non-null
 * argument of another type throws ClassCastException.
 */
package app.remote;

import com.lanredor.kaka.network.common.AppConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppConfigIgnoreCallback implements Callback{
    public static final AppConfigIgnoreCallback INSTANCE = new AppConfigIgnoreCallback();

    private AppConfigIgnoreCallback() {
    }

    @Override
    public final void onCall(Object value) {
        AppConfigData data = (AppConfigData) value;
    }
}
