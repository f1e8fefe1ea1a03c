/*
 * Shared Gson setup with complex map key serialization, so maps with non-primitive keys are
 * written as arrays of key-value pairs.
 */
package app.util3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.util6.StringUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class GsonUtils {
    public static final Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> Map<Object, T> fromJsonMap(String json) {
        // Null or empty input yields an immutable empty map rather than null.
        if(StringUtils.isEmpty(json))
            return Collections.emptyMap();
        // T is erased, so the values are read without a concrete type.
        Type type = new TypeToken<Map<String, T>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
