/*
 * Handles the offline bridge's calls by turning page params into tasks submitted to TaskRunner.
 * downloadResource builds a GameResource from the "resource" object and queues a
 * DownloadResourceTask with the key and callback. deleteFiles queues a DeleteFilesTask for the
 * "paths" array.
 */
package app.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.verify.resource.GameResource;
import mk.web.library.core.bridge.OfflineBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;
import thread.TaskRunner;

/**
 * The "offline" bridge: downloadResource fetches and checks a resource of the page's package
 * (answered with status 0 already there, 1 failed, 2 downloaded); deleteFiles removes files.
 */
public class DownloadBridgeHandler extends OfflineBridgeHandler {

    public DownloadBridgeHandler(MKWebView webView) {
        super(webView);
    }

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        switch (method) {
            case "downloadResource": {
                // If the "resource" object is missing, the task is still queued, with a
                // GameResource left at its defaults. Absent fields inside the object become empty
                // strings through optString.
                JSONObject res = params.optJSONObject("resource");
                GameResource resource = new GameResource();
                if (res != null) {
                    resource.prefix = res.optString("prefix");
                    resource.url = res.optString("url");
                    resource.type = res.optString("type");
                    resource.rule = res.optString("rule");
                    resource.value = res.optString("value");
                }
                TaskRunner.submit(new DownloadResourceTask(this, params.optString("key"), resource, params.optString("callback")));
                return true;
            }
            case "deleteFiles": {
                JSONArray paths = params.optJSONArray("paths");
                // With no paths array nothing is queued, yet the call still counts as handled.
                if (paths != null) {
                    TaskRunner.submit(new DeleteFilesTask(this, paths));
                }
                return true;
            }
            default:
                // Any other method returns false, leaving the call untaken.
                return false;
        }
    }
}
