/*
 * Persists the AppConfig entity as JSON under a fixed preferences key.
 */
package app.prefs;

import com.lanredor.kaka.guide.AppConfig;

public class AppConfigStore extends PersistedStore<AppConfig> {

    @Override
    public String getPrefKey() {
        return "key_app_config";
    }
}
