/*
 * Uploads a list of local files in one multipart request and answers the callback with the server
 * reply or an error code. Paths from "files" are resolved when they are resource urls, and only
 * existing non-empty files are sent. Their form keys come from "fileName": unchanged for a single
 * file and numbered through Utils.concatWithInt for several. Values from "param" are sent as
 * strings, and the reply string from the shared HttpRequester becomes the callback data.
 */
package app.bridge;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.verify.PathUtils;
import app.http2.HttpRequester;
import app.http2.HttpRequesterHolder;
import app.url.UrlResolver;
import app.util2.Utils;

public class UploadFileListTask implements Runnable {

    private final FileBridgeHandler bridge;
    private final JSONObject params;

    public UploadFileListTask(FileBridgeHandler bridge, JSONObject params) {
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

        JSONArray srcFileArr = params.optJSONArray("files");
        JSONObject paramsJson = params.optJSONObject("param");
        String fileName = params.optString("fileName");

        // Code "1" covers a missing url and an absent or empty file array; the task stops here.
        if (TextUtils.isEmpty(postUrl) || srcFileArr == null || srcFileArr.length() <= 0) {
            bridge.respondWithCode(callback, null, "参数错误", "1");
            return;
        }

        String url = UrlResolver.resolve(postUrl);

        // Empty entries and missing or empty files are dropped silently, so srcCount may be
        // smaller than total, even zero, in which case the upload is made with no files.
        int total = srcFileArr.length();
        List<File> srcFiles = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            String pathStr = srcFileArr.optString(i);
            if (TextUtils.isEmpty(pathStr)) {
                continue;
            }
            if (PathUtils.isResourceUrl(pathStr)) {
                pathStr = PathUtils.resolvePath(pathStr);
            }
            File srcFile = new File(pathStr);
            if (srcFile.exists() && srcFile.length() > 0) {
                srcFiles.add(srcFile);
            }
        }

        int srcCount = srcFiles.size();
        File[] postFiles = srcFiles.toArray(new File[srcCount]);
        String[] postKeys = new String[srcCount];
        // Example: with fileName "img", three files get keys from concatWithInt("img", 0), ("img",
        // 1) and ("img", 2), while a single file keeps "img" as is.
        if (srcCount == 1) {
            postKeys[0] = fileName;
        } else {
            for (int i = 0; i < srcCount; i++) {
                postKeys[i] = Utils.concatWithInt(fileName, i);
            }
        }

        Map<String, String> param = new HashMap<>();
        if (paramsJson != null) {
            for (Iterator<String> it = paramsJson.keys(); it.hasNext(); ) {
                String key = it.next();
                Object o = paramsJson.opt(key);
                if (o != null) {
                    param.put(key, o.toString());
                }
            }
        }
        // A supplied "uuid" entry has its value replaced by a random UUID; when there is none,
        // none is added.
        if (param.get("uuid") != null) {
            param.put("uuid", UUID.randomUUID().toString());
        }

        HttpRequester requester = HttpRequesterHolder.getInstance().getRequester();
        try {

            String callbackStr = requester.upload(url, param, postFiles, postKeys, null);
            bridge.respondWithCode(callback, callbackStr, "成功", "0");
        } catch (Exception e) {
            MDLog.printErrStackTrace("i", e);
            bridge.respondWithCode(callback, null, e.getMessage(), "1");
        }

    }

}
