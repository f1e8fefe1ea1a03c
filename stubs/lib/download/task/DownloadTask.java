// Stand-in for the vendor download library (lib.download), not on a registry: one file to fetch
// from url into savePath, and the listener told of its progress.
package lib.download.task;

import lib.net.download.core.DownloadInfo;

public class DownloadTask {
    public String taskId;
    public int downloadType;
    public String url;
    public boolean notifyProgress;
    public String savePath;
    public boolean silent;

    public interface Listener {
        void onStart(DownloadTask task, DownloadInfo info);

        void onCompleted(DownloadTask task, DownloadInfo info);

        void onFailed(DownloadTask task, DownloadInfo info, int code);

        void onCancel(DownloadTask task, DownloadInfo info);

        void onPause(DownloadTask task, DownloadInfo info);

        void onProgress(DownloadTask task, DownloadInfo info);
    }
}
