/*
 * Persists the logged-in user; setting the intro-video flag saves and broadcasts the user
 * immediately.
 */
package app.prefs;

import com.lanredor.kaka.network.User;

public class UserStore extends PersistedStore<User> {
    @Override
    public String getPrefKey() {
        return "Login_User";
    }

    public void updateWatchIntroduceVideo(boolean watched) {
        getEntity().setUserWatchIntroduceVideo(watched);
        persistEntity();
    }
}
