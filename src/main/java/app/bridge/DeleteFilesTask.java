/*
 * Deletes each path in the JSON array that PathUtils.fileOf resolves to an existing regular file.
 * Null results, missing paths and directories are skipped, and nothing is reported back to the
 * bridge.
 */
package app.bridge;

import java.io.File;

import org.json.JSONArray;

import app.download.verify.PathUtils;

public class DeleteFilesTask implements Runnable {

    private final JSONArray paths;

    public DeleteFilesTask(DownloadBridgeHandler bridge, JSONArray paths) {
        this.paths = paths;
    }

    @Override
    public void run() {
        for (int i = 0; i < paths.length(); i++) {
            String path = paths.optString(i);
            File file = PathUtils.fileOf(path);
            if (file == null || !file.exists() || !file.isFile()) {
                continue;
            }
            file.delete();
        }
    }

}
