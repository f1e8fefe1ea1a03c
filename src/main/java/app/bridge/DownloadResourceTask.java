/*
 * Serves a bridge request to fetch one game resource and reports the outcome as a status JSON on
 * the given callback id. It first decides whether the file counts as already present and, if so,
 * answers status 0 at once. Otherwise it lazily creates the shared ResourceDownloader and builds a
 * ResourceCallback that maps a result code to a status. It then queues a silent DownloadTask with
 * DownloadManager, unless a task with the same url hash is pending or running. Every failure
 * before queueing goes through that same callback, so it reaches the caller as status 1.
 */
package app.bridge;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.lazyload.LazyUtils;
import lib.download.DownloadManager;
import lib.download.task.DownloadTask;
import app.util4.StringUtils;
import app.download.verify.resource.GameResource;
import app.download.verify.resource.ResourceCallback;
import app.download.verify.resource.ResourceDownloadListener;
import app.download.verify.resource.ResourceDownloader;
import app.web.capture.JsonBuilder;

public class DownloadResourceTask implements Runnable {

    private final DownloadBridgeHandler bridge;
    private final String resourceKey;
    private final GameResource resource;
    private final String callbackId;

    public DownloadResourceTask(DownloadBridgeHandler bridge, String key, GameResource resource, String callbackId) {
        this.bridge = bridge;
        this.resourceKey = key;
        this.resource = resource;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        final String key = this.resourceKey;
        GameResource resource = this.resource;
        String localName = LazyUtils.getFileNameFromUrl(resource.url);
        // A url with no derivable file name, or a name that LazyUtils.findNames lists for this key
        // and resource, counts as present and gets status 0 without any download.
        boolean isLocalFile = false;
        if (TextUtils.isEmpty(localName)) {
            isLocalFile = true;
        } else {
            List<String> names = LazyUtils.findNames(key, resource);
            if (names != null && names.contains(localName)) {
                isLocalFile = true;
            }
        }
        if (isLocalFile) {
            String result = JsonBuilder.build(new String[]{"status"}, new Object[]{0}).toString();
            this.bridge.respond(this.callbackId, result);
            return;
        }
        // Double-checked lazy creation: the second null check inside the class lock stops two
        // threads that both saw null from each creating a downloader.
        if (ResourceDownloader.instance == null) {
            synchronized (ResourceDownloader.class) {
                if (ResourceDownloader.instance == null) {
                    ResourceDownloader.instance = new ResourceDownloader();
                }
            }
        }
        ResourceDownloader downloader = ResourceDownloader.instance;
        ResourceCallback downloaderCallback = new ResourceCallback() {

            @Override
            public void onResult(String key, int code, Exception e) {

                String result;
                // Code 1 (downloaded and checked, per DownloadCallback) becomes status 2; any
                // other code, including the 0 passed on the failure paths below, becomes status 1.
                if (code == 1) {
                    result = JsonBuilder.build(
                            new String[]{"status"},
                            new Object[]{2}).toString();

                } else {
                    result = JsonBuilder.build(
                            new String[]{"status"},
                            new Object[]{1}).toString();

                }
                DownloadResourceTask.this.bridge.respond(callbackId, result);

            }

        };
        if (resource != null && resource.isValid()) {
            File dir = LazyUtils.getResourceDir(key, resource.prefix);
            String name = LazyUtils.getFileNameFromUrl(resource.url);
            if (TextUtils.isEmpty(name)) {
                downloaderCallback.onResult(key, 0,
                        new IllegalArgumentException("cannot get name by url: " + resource.url));
            } else {
                // The id is the url hash, the same value stored in task.taskId below, which is
                // what lets findTask match an earlier request for this url.
                String taskId = StringUtils.hash(resource.url);
                // skip when a task for the same url is already queued or running
                boolean downloading;
                if (!TextUtils.isEmpty(taskId)) {
                    DownloadManager manager = DownloadManager.getInstance();
                    // Pending and running tasks are merged into one list so findTask searches both
                    // in one call.
                    ArrayList<DownloadTask> tasks = new ArrayList<>();
                    tasks.addAll(manager.pendingTasks);
                    tasks.addAll(manager.runningTasks);
                    DownloadTask existing = manager.findTask(taskId, tasks);
                    downloading = existing != null;
                } else {
                    downloading = false;
                }
                if (!downloading) {
                    File target = new File(dir, name);
                    // The target file is removed before queueing, so the download starts with
                    // nothing at savePath.
                    target.delete();
                    String absolutePath = target.getAbsolutePath();
                    if (!TextUtils.isEmpty(resource.url) && resource.url != null) {
                        DownloadTask task = new DownloadTask();
                        String id = StringUtils.hash(resource.url);
                        // The id is also recorded in the downloader's own pendingTasks collection,
                        // besides the manager's queue.
                        downloader.pendingTasks.add(id);
                        task.taskId = id;
                        task.downloadType = 2;
                        task.url = resource.url;
                        task.notifyProgress = false;
                        task.savePath = absolutePath;
                        task.silent = true;
                        // This method returns without responding once the task is queued; the
                        // callback is handed to the listener for the download's outcome.
                        DownloadManager.getInstance().addTask(task, false,
                                new ResourceDownloadListener(downloader, downloaderCallback, key, resource, false));
                    } else {
                        downloaderCallback.onResult(key, 0, new NullPointerException("url is null"));
                    }
                } else {
                    downloaderCallback.onResult(key, 0,
                            new IllegalStateException("download already in progress: " + resource.url));
                }
            }
        } else {
            downloaderCallback.onResult(key, 0, new IllegalArgumentException("resource is null or not valid"));
        }
    }

    /**
     * The outcome of a resource download: code 1 when it is downloaded and checked, 0 when not.
     */
    public interface DownloadCallback {
        void onResult(String key, int code, Exception e);

        /**
         * onSuccess and onFailed are shortcuts onto onResult; onFailed ignores its code argument
         * and passes 0.
         */
        default void onSuccess(String key) {
            onResult(key, 1, null);
        }

        default void onFailed(String key, int code, Exception e) {
            onResult(key, 0, e);
        }
    }

}
