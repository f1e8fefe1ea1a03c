/*
 * Builds multipart request parts and returns the server API's Observables for publishing moments
 * and mojis, fetching the latest event, and uploading a picture. String attributes become
 * form-data parts through putRequestBodyMap, which skips empty keys. raw_post pairs the file part
 * with metadata fields, one of which is the length read from that part.
 */
package com.lanredor.kaka.business.camera.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.event.EventResponse;
import com.lanredor.kaka.network.media.MediaResponse;
import com.lanredor.kaka.network.moment.MomentResponse;
import com.lanredor.kaka.network.publishmoji.PublishMojiResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import rx.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadManager {

    public UploadManager() {
    }

    @NonNull
    public static RequestBody createPartFromString(String mediaType) {
        // A null value is sent as an empty part rather than dropped, so the null check in
        // putRequestBodyMap never skips a string value.
        if (mediaType == null) {
            mediaType = "";
        }
        return RequestBody.create(MediaType.parse("multipart/form-data"), mediaType);
    }

    private static void putRequestBodyMap(HashMap<String, RequestBody> map, String key, String value) {
        putRequestBodyMap(map, key, createPartFromString(value));
    }

    private static void putRequestBodyMap(HashMap<String, RequestBody> map, String key, RequestBody value) {
        // Entries with a null or empty key are left out of the map without notice; a later put
        // with the same key replaces the earlier part.
        if (TextUtils.isEmpty(key) || null == value) {
            return;
        }
        RequestBody body = value;
        map.put(key, body);
    }

    public static Observable<EventResponse> getLatest() {
        return NetServices.getKaServerApi().getLatest();
    }

    /**
     * Copies every attribute into a form-data part under the same key; publish and publishMoji
     * share this.
     */
    private static HashMap<String, RequestBody> createMomentRequestBody(HashMap<String, String> attributes) {
        HashMap<String, RequestBody> map = new HashMap<>();
        Set<String> keys = attributes.keySet();
        for (final String key : keys) {
            putRequestBodyMap(map, key, attributes.get(key));
        }
        return map;
    }

    public static Observable<MomentResponse> publish(HashMap<String, String> attributes) {
        HashMap<String, RequestBody> map = createMomentRequestBody(attributes);
        return NetServices.getKaServerApi().publish(map);
    }

    private static HashMap<String, RequestBody> createMediaRequestBody(long length, String scene) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Each call gets a fresh upper-cased random UUID; index and offset are always 0 and
        // mediaType is always image.
        putRequestBodyMap(map, "uuid", UUID.randomUUID().toString().toUpperCase());
        putRequestBodyMap(map, "index", "0");
        putRequestBodyMap(map, "offset", "0");
        putRequestBodyMap(map, "scene", scene);
        putRequestBodyMap(map, "mediaType", "image");
        putRequestBodyMap(map, "length", String.valueOf(length));
        return map;
    }

    public static Observable<MediaResponse> raw_post(File file, String scene) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file_block", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // If the body cannot report its length, the exception is swallowed and 0 is sent as the
        // length field.
        long length = 0;
        try {
            length = part.body().contentLength();
        } catch (Exception e) {
            length = 0;
        }
        HashMap<String, RequestBody> map = createMediaRequestBody(length, scene);
        return NetServices.getKaServerApi().uploadPic(map, part);
    }

    public static Observable<PublishMojiResponse> publishMoji(HashMap<String, String> attributes) {
        HashMap<String, RequestBody> map = createMomentRequestBody(attributes);
        return NetServices.getKaServerApi().publishMoji(map);
    }
}
