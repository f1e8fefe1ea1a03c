package app.remote;

import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppNeedLoginConfigCallback implements Callback<AppNeedLoginConfigData> {
    public static final AppNeedLoginConfigCallback INSTANCE = new AppNeedLoginConfigCallback();

    private AppNeedLoginConfigCallback() {
    }

    /**
     * Ignores the value; a wrong type passed through the raw Callback throws on the bridge method's
     * cast to AppNeedLoginConfigData.
     */
    @Override
    public final void onCall(AppNeedLoginConfigData value) {
    }
}
