package app.download.verify;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultCallback;
import app.database.UsageDatabase;
import app.web.capture.DownloadSettings;
import thread.TaskRunner;

/**
 * The offline packages kept on the device: each package (by its key, the page's bid) lives in its
 * download directory with a config.json; the database records each version and its last visit.
 */
public class UsageManager {
    private static UsageManager instance;

    public final UsageDatabase database;
    private final Map<String, UpdateVerifier> verifiers = new ConcurrentHashMap<>();

    private UsageManager() {
        this.database = new UsageDatabase(DownloadSettings.context);
    }

    /**
     * Created lazily under the class lock, so only one instance exists.
     */
    public static synchronized UsageManager getInstance() {
        if (instance == null) {
            instance = new UsageManager();
        }
        return instance;
    }

    /**
     * Example: ("abc", 3, "main") gives "abc_3_main", the _id of that version's row.
     */
    public static String buildRecordKey(String key, long version, String name) {
        return key + "_" + version + "_" + name;
    }

    /**
     * The verifier of the package's download directory, reading its config afresh.
     */
    public UpdateVerifier getVerifier(String key) {
        UpdateVerifier verifier = verifiers.get(key);
        if (verifier == null) {
            verifier = new UpdateVerifier(key);
            verifiers.put(key, verifier);
        }
        // Runs on every call, cached verifier included, so the config is read again from the
        // current directory.
        verifier.setRootDir(BackupManager.getDownloadDir(key).getAbsolutePath());
        return verifier;
    }

    /**
     * Checks the package kept for key: the callback gets its bid, name, md5 and size, or a failure
     * when no package with a readable config is kept.
     */
    public void checkUpdate(final String key, final String name, final ResultCallback callback) {
        TaskRunner.submit(() -> {
            UpdateVerifier verifier = getVerifier(key);
            File dir = BackupManager.getDownloadDir(key);
            // The verifier is refreshed even when there is no callback to tell.
            if (callback == null) {
                return;
            }
            // Both the directory and a parsed config are needed; either missing counts as no
            // package.
            if (!dir.isDirectory() || verifier.config == null) {
                callback.onFailure("no offline package for " + key);
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("bid", key);
                result.put("name", name);
                result.put("md5", verifier.getMd5());
                result.put("size", verifier.getSize());
            } catch (JSONException ignored) {
            }
            callback.onSuccess(result);
        });
    }

    /**
     * Records a package version; returns whether the row was written.
     */
    public boolean saveRecord(String key, String name, int state, long version, long size) {
        String id = buildRecordKey(key, version, name);
        // Locking on database follows UsageDatabase's rule. close runs in finally while the lock
        // is held, so another caller never gets a database closed under it.
        synchronized (database) {
            try {
                SQLiteDatabase db = database.openDatabase();
                ContentValues values = new ContentValues();
                values.put("bid", key);
                values.put("name", name);
                values.put("state", state);
                values.put("version", version);
                values.put("size", size);
                // Update the existing row: all columns but _id, with visit left as it was. Exactly
                // one changed row counts as success.
                if (database.hasRecord(db, id)) {
                    return db.update("mk_usage", values, "_id=?", new String[]{id}) == 1;
                }
                // _id is set only for a new row, never in an update.
                values.put("_id", id);
                return database.insertRecord(db, values);
            } catch (Exception e) {
                MDLog.printErrStackTrace("UsageManager", e);
                return false;
            } finally {
                database.close();
            }
        }
    }

    public Usage getUsage(String bid) {
        return new Usage(bid);
    }

    /**
     * One package's usage.
     */
    public final class Usage {
        public final String bid;

        Usage(String bid) {
            this.bid = bid;
        }

        /**
         * Marks the package visited now.
         */
        public void refresh() {
            // Runs on TaskRunner, off the caller's thread.
            TaskRunner.submit(new UsageUpdateTask(UsageManager.this, bid));
        }
    }
}
