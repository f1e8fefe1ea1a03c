/*
 * Copies each file named in the request's "data" object into the device album and answers the
 * callback with a JSON object holding one boolean per data key. Resource urls are resolved to
 * local paths first. Empty values, missing files and zero-length files are marked false without
 * saving. With no context or no data object, nothing is answered.
 */
package app.bridge;

import android.content.Context;
import android.text.TextUtils;

import talvetra.com.mklibrary.core.utils.FileUtil;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

import app.download.verify.PathUtils;

public class SaveToAlbumTask implements Runnable {

    private final FileBridgeHandler bridge;
    private final JSONObject params;

    public SaveToAlbumTask(FileBridgeHandler bridge, JSONObject params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void run() {
        Context context = this.bridge.getContext();
        if (context == null) {
            return;
        }
        String callback = params.optString("callback");
        JSONObject data = params.optJSONObject("data");
        if (data == null) {
            return;
        }
        Iterator<String> keys = data.keys();
        JSONObject result = new JSONObject();
        while (keys.hasNext()) {
            String key = keys.next();
            String fileStr = data.optString(key);
            if (TextUtils.isEmpty(fileStr)) {
                FileBridgeHandler.putResult(bridge, result, key, false);
                continue;
            }
            if (PathUtils.isResourceUrl(fileStr)) {
                fileStr = PathUtils.resolvePath(fileStr);
            }
            File srcFile = new File(fileStr);
            if (!srcFile.exists() || srcFile.length() <= 0L) {
                FileBridgeHandler.putResult(bridge, result, key, false);
                continue;
            }
            // The true mark follows the saveToAlbum call directly; the album entry takes the
            // source file's own name.
            FileUtil.saveToAlbum(context, srcFile, srcFile.getName());
            FileBridgeHandler.putResult(bridge, result, key, true);
        }
        this.bridge.respond(callback, result.toString());
    }

}
