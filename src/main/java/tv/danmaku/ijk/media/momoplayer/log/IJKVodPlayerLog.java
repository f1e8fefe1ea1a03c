/*
 * Holds per-playback state for an on-demand video player and builds JSON log strings from it. The
 * constructor stores the player, URI and feed id, and takes the URI path as the initial file key.
 * logPullError creates an error record that reads the outer feed id, URI and network status only
 * when it is turned into a string. So getPullErrorLog shows the latest setNetworkStatus value,
 * whenever that was set.
 */
package tv.danmaku.ijk.media.momoplayer.log;

import android.net.Uri;

import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class IJKVodPlayerLog {
    public IJKVodPullErrorLog vodPullErrorLog;
    public IJKVodPullStartLog vodPullStartLog;
    public IjkVodMediaPlayer player;
    public String fileKey;
    public boolean isCacheExist;
    public String feedID = null;
    public Uri currentUri = null;
    public boolean isFirstVideoRendered;
    /**
     * Stays -1 until setNetworkStatus is called; it is emitted as network_type in the logs.
     */
    public int networkStatus = -1;

    public IJKVodPlayerLog(IjkVodMediaPlayer vodMediaPlayer, Uri uri, String feedId) {
        player = vodMediaPlayer;
        currentUri = uri;
        isFirstVideoRendered = false;
        feedID = feedId;
        // With a null URI, fileKey stays null until setFileKey is called.
        if (uri != null) {
            fileKey = uri.getPath();
        }
    }

    public String getFeedID() {
        return feedID;
    }

    public int getNetWorkStatus() {
        return networkStatus;
    }

    /**
     * Returns an empty string until logPullError has created a record.
     */
    public String getPullErrorLog() {
        String logInfo = "";
        if (vodPullErrorLog != null) {
            logInfo = vodPullErrorLog.toString();
        }
        return logInfo;
    }

    public void logPullError() {
        vodPullErrorLog = new IJKVodPullErrorLog();
    }

    public void logPullStart(boolean isCacheExist) {
        // The first-render flag is set here as soon as a pull starts.
        isFirstVideoRendered = true;
        this.isCacheExist = isCacheExist;
        vodPullStartLog = new IJKVodPullStartLog();
    }

    public void logPullStop() {
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }


    public void setNetworkStatus(int status) {
        networkStatus = status;
    }

    /**
     * An inner, non-static class, so toString reads the enclosing object's fields each time it
     * runs rather than copying them at construction.
     */
    public class IJKVodPullErrorLog {
           @Override
        public String toString() {
            String logInfo = "";
            JSONObject jsonInfo = new JSONObject();
            try {
                jsonInfo.put("player_log_type", "vodPullError");
                jsonInfo.put("feed_id", getFeedID());
                // A null URI is logged as an empty url, so the key is always present.
                if (currentUri != null) {
                    jsonInfo.put("url", currentUri.getPath());
                } else {
                    jsonInfo.put("url", "");
                }
                jsonInfo.put("network_type", getNetWorkStatus());
            } catch (Exception e) {
                return logInfo;
            }
            logInfo = jsonInfo.toString();
            return logInfo;
        }
    }

    public class IJKVodPullStartLog {

    }

    public class IJKVodBufferStartLog {

    }

    public class IJKVodBufferStopLog {

    }

    /**
     * Builds the same fields as the pull-error record, tagged as vodPullInit instead.
     */
    public class IJKVodPlayerInitLog {

        @Override
        public String toString() {
            String logInfo = "";
            JSONObject jsonInfo = new JSONObject();
            try {
                jsonInfo.put("player_log_type", "vodPullInit");
                jsonInfo.put("feed_id", getFeedID());
                if (currentUri != null) {
                    jsonInfo.put("url", currentUri.getPath());
                } else {
                    jsonInfo.put("url", "");
                }
                jsonInfo.put("network_type", getNetWorkStatus());
            } catch (Exception e) {
                return logInfo;
            }
            logInfo = jsonInfo.toString();
            return logInfo;
        }

    }

}
