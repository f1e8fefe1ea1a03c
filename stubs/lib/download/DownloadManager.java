// Stand-in for the vendor download library (lib.download), not on a registry: downloads each added
// task over HTTP into its save path on a background thread and tells the task's listener.
package lib.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.download.task.DownloadTask;
import lib.net.download.core.DownloadInfo;

public class DownloadManager {
    private static DownloadManager instance;

    public final List<DownloadTask> pendingTasks = new CopyOnWriteArrayList<>();
    public final List<DownloadTask> runningTasks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadTask findTask(String taskId, List<DownloadTask> tasks) {
        if (taskId == null || tasks == null) {
            return null;
        }
        for (DownloadTask task : tasks) {
            if (taskId.equals(task.taskId)) {
                return task;
            }
        }
        return null;
    }

    /** Queues the task; the second argument (show a notification) has no effect here. */
    public void addTask(final DownloadTask task, boolean notify, final DownloadTask.Listener listener) {
        pendingTasks.add(task);
        executor.execute(() -> run(task, listener));
    }

    private void run(DownloadTask task, DownloadTask.Listener listener) {
        pendingTasks.remove(task);
        runningTasks.add(task);
        DownloadInfo info = new DownloadInfo();
        info.url = task.url;
        info.savePath = task.savePath;
        HttpURLConnection connection = null;
        try {
            if (listener != null) {
                listener.onStart(task, info);
            }
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            info.responseCode = connection.getResponseCode();
            if (info.responseCode < 200 || info.responseCode >= 300) {
                throw new java.io.IOException("HTTP " + info.responseCode);
            }
            info.totalBytes = connection.getContentLengthLong();
            File target = new File(task.savePath);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.downloadedBytes += n;
                    if (task.notifyProgress && listener != null) {
                        listener.onProgress(task, info);
                    }
                }
            }
            runningTasks.remove(task);
            if (listener != null) {
                listener.onCompleted(task, info);
            }
        } catch (Exception e) {
            runningTasks.remove(task);
            new File(task.savePath).delete();
            if (listener != null) {
                listener.onFailed(task, info, info.responseCode);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
