package app.remote;

import com.lanredor.kaka.network.common.AppConfigData;

import app.util3.Callback;

/** @noinspection rawtypes*/
public final class AppConfigDiscardCallback implements Callback<AppConfigData>{
    public static final AppConfigDiscardCallback INSTANCE = new AppConfigDiscardCallback();

    private AppConfigDiscardCallback() {
    }

    /**
     * Drops the value; a wrong type passed through the raw Callback throws on the bridge method's
     * cast to AppConfigData.
     */
    @Override
    public final void onCall(AppConfigData value) {
    }
}
