/*
 * Keeps MMKV's key-value data in process memory in place of the native engine. Each store id
 * opened through getMMKVWithID, getMMKVWithIDAndSize or getDefaultMMKV is mapped to a small
 * numeric handle, and the encode, decode, count and remove calls name that handle to reach the
 * store's map. The three static maps share one lock on the class, while each store's own map is
 * concurrent, so values are read and written outside the lock. Logging, callback and sync calls do
 * nothing. The Resetter empties all three maps, and handles are then handed out again from 1.
 */
package com.lanredor.kaka.host;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for MMKV's native engine (libmmkv is built for Android and cannot load on the
 * JVM that runs Robolectric). MMKV's own Java code runs unchanged; its native calls land here and
 * keep each store's values in memory, one map per store id, for the life of the process (cleared
 * between tests).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Store id to handle; a handle is given once and is not reused until reset.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    /**
     * Handle to that store's values, kept boxed as written (Boolean, Integer, String, String[] and
     * so on).
     */
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();
    /**
     * The reverse of handles, filled in step with it.
     */
    private static final Map<Long, String> ids = new HashMap<>();

    @Resetter
    public static synchronized void reset() {
        handles.clear();
        stores.clear();
        ids.clear();
    }

    private static synchronized long open(String mmapID) {
        Long handle = handles.get(mmapID);
        if (handle == null) {
            // Handles count up from 1 in order of first open: the first id opened gets 1 and a
            // second distinct id gets 2, while opening the first id again returns 1 with its
            // values intact. Only reset removes entries, so size()+1 is always a fresh number.
            handle = (long) handles.size() + 1;
            handles.put(mmapID, handle);
            // ConcurrentHashMap rejects null values, which is why the encode methods remove a key
            // instead of storing a null.
            stores.put(handle, new ConcurrentHashMap<>());
            ids.put(handle, mmapID);
        }
        return handle;
    }

    /**
     * The lock only covers the lookup in the outer HashMap, and the returned map is used unlocked.
     * The handle must come from open, because an unknown one yields null here.
     */
    private static Map<String, Object> store(long handle) {
        synchronized (ShadowMMKV.class) {
            return stores.get(handle);
        }
    }

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel) {
    }

    /**
     * Mode, crypt key and root path are ignored, so any two opens of the same id share one map.
     */
    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        return open(mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return open(mmapID);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is an ordinary id here, so opening "mmkv.default" by name reaches the
        // same map.
        return open("mmkv.default");
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected static void setLogLevel(int level) {
    }

    @Implementation
    protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) {
    }

    @Implementation
    protected static void setWantsContentChangeNotify(boolean needsNotify) {
    }

    @Implementation
    protected static int pageSize() {
        return 4096;
    }

    private boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * The cast is unchecked, so a key must be read with the type it was written with: a key set
     * through encodeInt and read through decodeLong fails with a ClassCastException when the
     * result is unboxed.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        // Null values are never stored, so only a missing key gives the caller's default.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string removes the key, so a later decodeString returns the caller's default and
        // containsKey returns false.
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        // Arrays are copied on the way in and on the way out, so a caller that changes its array
        // afterwards leaves the stored value as it was.
        return put(handle, key, value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // A null default makes an absent key come back as null.
        String[] value = get(handle, key, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = get(handle, key, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected long count(long handle) {
        // Counts the keys of every value type together.
        return store(handle).size();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected void sync(boolean sync) {
    }
}
