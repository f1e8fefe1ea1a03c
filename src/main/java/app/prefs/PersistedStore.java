/*
 * Base for stores that keep one entity in SharedPreferences as Gson JSON under the subclass's
 * getPrefKey. The entity class is read by reflection from the subclass's generic superclass, so a
 * subclass must extend PersistedStore with a concrete type that has a no-arg constructor.
 * loadFromPrefs must run before persistEntity, because it builds the CachedPreference that
 * persistEntity writes through. Until then, getEntity hands out a fresh instance. Each persist of
 * a non-null entity is pushed to changeSubject subscribers.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage.CachedPreference;
import com.lanredor.kaka.business.persistance.BaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

/**
 * 获取和存储，从SharedPreference 中读取的对象结构又一个基类进行统一处理
 */
public abstract class PersistedStore<SAVED extends BaseEntity> {
    /**
     * 已经存储的对象
     */
    public volatile SAVED cachedEntity;

    /**
     * 表征对象已经发生变化的Bus，可以订阅
     */
    public final rx.subjects.PublishSubject<SAVED> changeSubject = rx.subjects.PublishSubject.create();

    /**
     * Double-checked lazy creation. The volatile cachedEntity makes the instance built under the
     * lock visible to other threads.
     */
    public SAVED getEntity() {
        if (cachedEntity == null) {
            synchronized (PersistedStore.class) {
                if (cachedEntity == null) {
                    cachedEntity = createEntityInstance();
                }
            }
        }
        return cachedEntity;
    }

    /**
     * 从Prefers中读取实体对象
     */
    public void loadFromPrefs() {
        pref = new CachedPreference
            <SAVED>(getPrefKey(), createEntityInstance()) {
            @Override
            public SAVED readValue() {
                String value = getPrefs().getString(PersistedStore.this.getPrefKey(), null);
                SAVED v;
                // No string stored under the key yet, so a new default instance is used.
                if (value == null) {
                    v = createEntityInstance();
                }
                else {
                    try {
                        // getActualTypeArguments()[0] is the SAVED type, e.g. AppConfig for
                        // AppConfigStore. Any parse failure is rethrown unchecked, so a corrupt
                        // stored string makes loading throw.
                        v = new Gson().fromJson(
                            value,
                            (Class<SAVED>) ((ParameterizedType) PersistedStore.this.getClass()
                                .getGenericSuperclass()).getActualTypeArguments()[0]);
                    }
                    catch (Exception e) {
                        throw new RuntimeException("Parse Cached AppConfig Info Error!!!!");
                    }
                }
                return v;
            }

            @Override
            public SharedPreferences.Editor writeValue(SAVED value) {
                String v = new Gson().toJson(value);
                // An empty JSON string is rejected with a RuntimeException instead of being
                // stored.
                if (TextUtils.isEmpty(v)) {
                    throw new RuntimeException("Save AppConfig Info Error!!!!");
                }
                // This only stages the edit on the returned editor; nothing here commits or
                // applies it.
                return getPrefs().edit()
                    .putString(PersistedStore.this.getPrefKey(), v);
            }

            @Override
            public boolean valueEquals(@NonNull SAVED value1, SAVED value2) {
                return false;
            }

            @Override
            public SAVED cloneValue(SAVED value,
                @NonNull SAVED emptyValue) {
                return (SAVED) emptyValue.clone();
            }

        };
        // Seeds the in-memory entity from whatever CachedPreference returns for the stored key.
        cachedEntity = pref.get();
    }

    public abstract String getPrefKey();

    public void persistEntity() {
        // The write happens even for a null entity; only the change notification is skipped then.
        pref.set(cachedEntity);
        if (cachedEntity != null) {
            changeSubject.onNext(cachedEntity);
        }
    }

    public CachedPreference<SAVED> pref;

    public final SAVED createEntityInstance() {
        SAVED v = null;
        try {
            // Reflective instantiation. On failure the error is printed and null is returned, so
            // getEntity can return null as well.
            v = ((Class<SAVED>) ((ParameterizedType) PersistedStore.this
                .getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
        }
        catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return v;
    }
}
