package app.filter.download;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * active holds the keys of downloads in progress; reach it only while holding lock.
 */
public class DownloadManager {

    public static DownloadManager instance;
    public Set<String> active = new HashSet<>();
    public final Object lock = new Object();
    public final OkHttpClient client = new OkHttpClient();

    public interface Listener {
        /**
         * Called when a download has been written; WeChatShareHelper sends its web-page share from
         * here.
         */
        default void onFinished() {
        }

        /**
         * The progress dialog shown while downloading, closed when the download fails; none by
         * default.
         */
        default android.app.Dialog getDialog() {
            return null;
        }
    }
}
