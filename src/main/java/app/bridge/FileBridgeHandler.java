/*
 * Handles the media bridge's calls. saveToAlbum, uploadFiles and uploadForm each become a task
 * submitted to TaskRunner with the whole params object. imageBase64 goes to an ImageBase64Bridge
 * with a WebCallback built from the params' cid and callback. The respond helpers build the JSON
 * answers those tasks send back to the page's callback.
 */
package app.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.web.image.ImageBase64Bridge;
import hybrid.web.sdk.core.bridge.WebCallback;
import mk.web.library.core.bridge.MediaBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;
import thread.TaskRunner;

/**
 * The "media" bridge: saveToAlbum, uploadFiles, uploadForm and imageBase64, each run off the main
 * thread and answered through the params' callback.
 */
public class FileBridgeHandler extends MediaBridgeHandler {

    public FileBridgeHandler(MKWebView webView) {
        super(webView);
    }

    /**
     * Only the method name picks the action; namespace is not read here, and an unknown method
     * returns false, so the call counts as not taken.
     */
    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        switch (method) {
            case "saveToAlbum":
                TaskRunner.submit(new SaveToAlbumTask(this, params));
                return true;
            case "uploadFiles":
                TaskRunner.submit(new UploadFileListTask(this, params));
                return true;
            case "uploadForm":
                TaskRunner.submit(new UploadFormTask(this, params));
                return true;
            case "imageBase64":
                new ImageBase64Bridge().handle(params.optString("url"),
                        new WebCallback(params.optString("cid"), params.optString("callback"), webView));
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets result[key] to success. A JSONException from put is swallowed and leaves result as it
     * was.
     */
    public static void putResult(FileBridgeHandler bridge, JSONObject result, String key, boolean success) {
        try {
            result.put(key, success);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Answers {"code": code, "message": message, "data": data}; data is the server's reply as text.
     */
    public void respondWithCode(String callback, String data, String message, String code) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", message);
            // A null reply is sent as an empty string, so the page still gets a data field.
            result.put("data", data == null ? "" : data);
        } catch (JSONException ignored) {
        }
        respond(callback, result.toString());
    }

    /**
     * Answers {"status": status, "message": message, "data": data}.
     */
    public void respondWithStatus(String callback, JSONObject data, String message, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("message", message);
            // A null data becomes an empty object. For example, respondWithStatus(cb, null, "ok",
            // 0) answers {"status":0,"message":"ok","data":{}}.
            result.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
        }
        respond(callback, result.toString());
    }
}
