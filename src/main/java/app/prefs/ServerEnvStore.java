/*
 * Persists the API server environment; reading goes through the entity, and each update is saved
 * and broadcast at once.
 */
package app.prefs;

import com.lanredor.kaka.network.Env;

public class ServerEnvStore extends PersistedStore<Env> {
    @Override
    public String getPrefKey() {
        return "key_api_env";
    }

    /**
     * The API base URL of the current entity.
     */
    public String getServer() {
        return getEntity().getServer();
    }

    public void updateServer(String server) {
        getEntity().setServer(server);
        persistEntity();
    }
}
