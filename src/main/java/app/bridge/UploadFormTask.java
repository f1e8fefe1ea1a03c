/*
 * Uploads the files named in a "files" object, one form key per entry, together with string
 * "params", and answers the callback with the parsed JSON reply. Every entry must name an existing
 * file after resource-url resolution; the first missing one ends the task with code "1" and
 * nothing is sent. Unlike UploadFileListTask, the url is sent as given, and a reply that is not a
 * JSON object yields failure status 1.
 */
package app.bridge;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.download.verify.PathUtils;
import app.http2.HttpRequester;
import app.http2.HttpRequesterHolder;

public class UploadFormTask implements Runnable {

    private final FileBridgeHandler bridge;
    private final JSONObject params;

    public UploadFormTask(FileBridgeHandler bridge, JSONObject params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void run() {
        if (bridge.webView == null || bridge.getContext() == null) {
            return;
        }

        String postUrl = params.optString("url");
        String callback = params.optString("callback");
        JSONObject jsonObject = params.optJSONObject("files");

        if (TextUtils.isEmpty(postUrl) || jsonObject == null || jsonObject.length() <= 0) {
            bridge.respondWithCode(callback, null, "参数错误", "1");
            return;
        }

        Iterator<String> iterator = jsonObject.keys();
        // The arrays are sized to the entry count, and every slot gets filled, because a missing
        // file returns before the upload.
        File[] postFiles = new File[jsonObject.length()];
        String[] postKeys = new String[jsonObject.length()];
        int index = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A non-string value yields its string form; an absent one yields an empty path, which
            // fails the exists check.
            String file = jsonObject.optString(key, "");
            if (PathUtils.isResourceUrl(file)) {
                file = PathUtils.resolvePath(file);
            }
            File localfile = new File(file);
            if (!localfile.exists()) {
                bridge.respondWithCode(callback, null, "文件不存在", "1");
                return;
            }
            postKeys[index] = key;
            postFiles[index] = localfile;
            index++;
        }

        JSONObject param = params.optJSONObject("params");
        Map<String, String> paramMap = new HashMap<>();
        if (param != null && param.length() > 0) {
            for (Iterator<String> it = param.keys(); it.hasNext(); ) {
                String key = it.next();
                paramMap.put(key, param.optString(key));
            }
        }
        // As in UploadFileListTask, a supplied "uuid" is replaced with a random UUID.
        if (paramMap.get("uuid") != null) {
            paramMap.put("uuid", UUID.randomUUID().toString());
        }

        HttpRequester requester = HttpRequesterHolder.getInstance().getRequester();
        try {
            String upload = requester.upload(postUrl, paramMap, postFiles, postKeys, null);

            // A reply that does not parse as a JSON object throws here and is answered like a
            // failed upload.
            JSONObject result = new JSONObject(upload);
            bridge.respondWithStatus(callback, result, "成功",0);
        } catch (Exception e) {
            MDLog.printErrStackTrace("i", e);
            bridge.respondWithStatus(callback, null, "失败", 1);
        }

    }

}
