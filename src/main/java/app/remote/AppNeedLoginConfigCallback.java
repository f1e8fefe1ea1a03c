package app.remote;

import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppNeedLoginConfigCallback implements Callback<AppNeedLoginConfigData> {
    public static final AppNeedLoginConfigCallback INSTANCE = new AppNeedLoginConfigCallback();

    private AppNeedLoginConfigCallback() {
    }

    /**
     * Casts to AppNeedLoginConfigData and otherwise ignores the value.
     */
    @Override
    public final void onCall(AppNeedLoginConfigData value) {
        AppNeedLoginConfigData data = (AppNeedLoginConfigData) value;
    }
}
