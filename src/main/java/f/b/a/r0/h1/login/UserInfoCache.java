/*
 * Persists a User in preferences under "Login_User" as Gson JSON. Reading returns a new User when
 * nothing is stored, and writing returns an editor holding the JSON.
 */
package f.b.a.r0.h1.login;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage.CachedPreference;

import com.lanredor.kaka.network.User;
import com.lanredor.kaka.util.gotox.scheme.OutSideSchemaAgentActivity;
import com.google.gson.Gson;

public class UserInfoCache extends CachedPreference {

    public final OutSideSchemaAgentActivity activity;

    public UserInfoCache(OutSideSchemaAgentActivity activity, String version, User defaultValue) {
        super(version, defaultValue);
        this.activity = activity;
    }

    @Override
    public Object readValue() {
        // A missing key gives a fresh User. A stored value that Gson cannot parse throws a
        // RuntimeException instead, so a corrupt entry fails every read until it is overwritten.
        String json = getPrefs().getString("Login_User", null);
        User user;
        if (json == null) {
            user = new User();
        } else {
            try {
                user = new Gson().fromJson(json, User.class);
            } catch (Exception e) {
                throw new RuntimeException("Parse Cached User Info Error!!!!");
            }
        }

        return user;
    }

    @Override
    public boolean valueEquals(@NonNull Object self, Object other) {
        User s = (User) self;
        User o = (User) other;
        return false;
    }

    @Override
    public Object cloneValue(Object src, @NonNull Object dst) {
        User s = (User) dst;
        User d = (User) src;
        return s.clone();
    }

    @Override
    public SharedPreferences.Editor writeValue(Object src) {
        User s = (User) src;
        String json = new Gson().toJson(s);
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("Save User Info Error!!!!");
        }
        return getPrefs().edit().putString("Login_User", json);
    }
}
