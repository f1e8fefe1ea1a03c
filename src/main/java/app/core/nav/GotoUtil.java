package app.core.nav;

import android.content.Context;
import android.content.Intent;

import app.settings.SettingsStore;

import com.lanredor.kaka.App;
import com.lanredor.kaka.network.User;

/**
 * The app's router. For now it holds logout; the gotoX routes are added by their area.
 */
public class GotoUtil {

    /**
     * Forgets the signed-in user and its session, then restarts the app at its launcher screen in
     * a fresh task. A null context uses the application.
     */
    public static void logout(Context context) {
        SettingsStore.saveSystemString("session_id", "");
        SettingsStore.saveSystemString("user_id", "");
        App.instance.setUser(new User());
        Context from = context != null ? context : App.instance;
        Intent intent = from.getPackageManager().getLaunchIntentForPackage(from.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }
}
