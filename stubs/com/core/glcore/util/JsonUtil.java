// Stand-in for JsonUtil of the vendor camera/CV helper SDK "glcore" (com.core.glcore.util), which no registry
// serves: JSON reading with Gson (served).
package com.core.glcore.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.Reader;

public final class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();

    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }

    /** The text of the file at path, or null when it cannot be read. */
    public String jsonStringFromFile(Context context, String path) {
        return FileUtil.readString(new File(path));
    }
}
