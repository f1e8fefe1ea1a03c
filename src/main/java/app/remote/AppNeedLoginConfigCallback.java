package app.remote;

import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppNeedLoginConfigCallback implements Callback {
    public static final AppNeedLoginConfigCallback INSTANCE = new AppNeedLoginConfigCallback();

    private AppNeedLoginConfigCallback() {
    }

    /**
     * Casts to AppNeedLoginConfigData and otherwise ignores the value.
     */
    @Override
    public final void onCall(Object value) {
        AppNeedLoginConfigData data = (AppNeedLoginConfigData) value;
    }
}
