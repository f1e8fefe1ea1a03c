/*
 * Reacts to one resource's download task: on completion it clears the resource from the
 * downloader's pending tasks and passes the saved file to a ResourceExtractTask run through
 * ThreadUtils, which then reports the outcome to the callback; on failure it reports code 0
 * itself. Start, cancel, pause and progress events change nothing. Both handlers do nothing when
 * savePath is empty or no callback was given.
 */
package app.download.verify.resource;

import android.text.TextUtils;

import app.bridge.DownloadResourceTask.DownloadCallback;
import app.util4.StringUtils;
import lib.download.task.DownloadTask;
import lib.net.download.core.DownloadInfo;
import thread.ThreadUtils;

public class ResourceDownloadListener implements DownloadTask.Listener {
    public final ResourceDownloader downloader;
    public final GameResource resource;
    public final boolean overwrite;
    public final ResourceCallback listener;
    /**
     * Name under which results reach the callback and the extraction task's name; the downloaded
     * file's own location comes from DownloadInfo instead.
     */
    public final String savePath;

    public ResourceDownloadListener(ResourceDownloader downloader, ResourceCallback listener, String path, GameResource resource, boolean overwrite) {
        this.downloader = downloader;
        this.listener = listener;
        this.savePath = path;
        this.resource = resource;
        this.overwrite = overwrite;
    }

    @Override
    public void onStart(DownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onCompleted(DownloadTask task, DownloadInfo info) {
        if (!TextUtils.isEmpty(savePath) && listener != null) {
            downloader.pendingTasks.remove(StringUtils.hash(resource.url));
            String filePath = info.savePath;
            // A finished download without a file path is reported as failure code 0 with a
            // NullPointerException, and no extraction starts.
            if (TextUtils.isEmpty(filePath)) {
                ((DownloadCallback) listener).onFailed(savePath, 0, new NullPointerException("savePath is null"));
            } else {
                ThreadUtils.execute(2, new ResourceExtractTask(downloader, filePath, resource, savePath, overwrite, listener));
            }
        }
    }

    @Override
    public void onFailed(DownloadTask task, DownloadInfo info, int x) {
        IllegalStateException error = new IllegalStateException("download failed");
        if (!TextUtils.isEmpty(savePath) && listener != null) {
            downloader.pendingTasks.remove(savePath);
            ((DownloadCallback) listener).onFailed(savePath, 0, error);
        }
    }

    @Override
    public void onCancel(DownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onPause(DownloadTask task, DownloadInfo info) {
        TextUtils.isEmpty(savePath);
    }

    @Override
    public void onProgress(DownloadTask task, DownloadInfo info) {
    }
}
