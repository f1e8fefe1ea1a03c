package app.remote;

import com.lanredor.kaka.network.common.AppConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppConfigDiscardCallback implements Callback<AppConfigData>{
    public static final AppConfigDiscardCallback INSTANCE = new AppConfigDiscardCallback();

    private AppConfigDiscardCallback() {
    }

    /**
     * Casts the value to AppConfigData and drops it; a wrong type throws on cast.
     */
    @Override
    public final void onCall(AppConfigData value) {
        AppConfigData data = (AppConfigData) value;
    }
}
