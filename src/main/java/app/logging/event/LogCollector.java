/*
 * Buffers log events in a shared collector and writes them in batches to a JSON file. add keeps
 * valid, distinct events under the object lock, and the third pending event triggers flush, which
 * hands a FlushTask to ThreadUtils. That task copies and clears the list, then calls writeLogs,
 * which merges the batch into log.mk in the log cache directory. eventMap is a separate keyed
 * store for events still in progress, used through put, get and remove. Nothing is stored or
 * written until enabled is set true.
 */
package app.logging.event;

import android.text.TextUtils;

import app.common.StringDecoder;

import thread.ThreadUtils;

import app.util2.Utils;

import app.cache.CacheDirs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCollector {
    /**
     * Created on the first call to getInstance.
     */
    public static LogCollector instance;
    public ArrayList<BaseEvent> pendingEvents;
    public HashMap<String, BaseEvent> eventMap = null;

    /**
     * Off by default; get, put and add return null or false, and flush and writeLogs do nothing,
     * while this is false. remove does not check it.
     */
    public boolean enabled = false;

    public LogCollector() {
    }

    public static LogCollector getInstance() {
        if (instance == null) {
            instance = new LogCollector();
        }
        return instance;
    }

    public BaseEvent get(String key) {
        if (!enabled || eventMap == null) {
            return null;
        }
        return eventMap.get(key);
    }

    /**
     * An empty key is rejected, and a repeated key replaces the earlier event.
     */
    public synchronized boolean put(String key, BaseEvent event) {
        if (!enabled || TextUtils.isEmpty(key)) {
            return false;
        }

        if (eventMap == null) {
            eventMap = new HashMap<String, BaseEvent>();
        }
        eventMap.put(key, event);
        return true;
    }

    public synchronized void remove(String key) {
        if (eventMap == null || eventMap.isEmpty()) {
            return;
        }

        eventMap.remove(key);
    }

    public synchronized boolean add(BaseEvent event) {
        if (!enabled || event == null) {
            return false;
        }

        if (!event.isValid()) {
            return false;
        }

        if (pendingEvents == null) {
            pendingEvents = new ArrayList<BaseEvent>();
        }

        // Uses equals, so the same event cannot be queued twice while it is still pending.
        if (pendingEvents.contains(event)) {
            return false;
        }

        pendingEvents.add(event);
        // For example, the first two adds only queue, and the third brings the size to 3 and
        // schedules a write. Adds made before the task clears the list can schedule further tasks.
        if (pendingEvents.size() >= 3) {
            flush();
        }
        return true;
    }

    private synchronized void flush() {
        if (!enabled || pendingEvents == null || pendingEvents.size() == 0) {
            return;
        }

        ThreadUtils.execute(1, new FlushTask(this));
    }

    /**
     * Returns without error when disabled, when the batch is empty, or when the file cannot be
     * created.
     */
    public static void writeLogs(LogCollector owner, ArrayList<BaseEvent> events) throws IOException, JSONException {
        if (!owner.enabled) {
            return;
        }

        if (events.isEmpty()) {
            return;
        }

        File src = new File(CacheDirs.getLogDir(), "log.mk");
        if (!src.exists() && !src.createNewFile()) {
            return;
        }

        JSONObject jsonLogs = new JSONObject();
        for (BaseEvent event : events) {
            if (event == null || !event.isValid()) {
                continue;
            }

            // Each event is keyed by its timestamp prefix, so events with the same prefix
            // overwrite each other in this batch.
            jsonLogs.put(Utils.appendTwoStrings(new StringBuilder(), event.prefix, ""), event.toJson());
            event.toJson().toString();
        }

        // An empty file receives the whole object. Otherwise the new object is spliced onto the
        // old one. For example, with {"a":1} on disk (length 7), seek(6) lands on the closing
        // brace, and writing ,"b":2} produces {"a":1,"b":2}.
        if (src.length() == 0) {
            BufferedWriter writer = null;
            String sourceJson = jsonLogs.toString();
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(src), "UTF-8"));
                // Writes the JSON as UTF-8; errors are swallowed and nothing is
                // written.
                writer.write(sourceJson);
                writer.flush();
            } catch (Throwable e) {
                String msg = e.getMessage();
            } finally {
                StringDecoder.closeQuietly(writer);
            }
        } else {
            String sourceJson = jsonLogs.toString();
            RandomAccessFile raf = null;
            try {
                // Overwrite the closing brace and append the new entries to the existing object
                raf = new RandomAccessFile(src, "rw");
                raf.seek(raf.length() - 1);
                // The appended text is encoded as UTF-8, matching the initial write.
                raf.write(sourceJson.replaceFirst("\\{", ",").getBytes("UTF-8"));
            } catch (IOException e) {
                String msg = e.getMessage();
            } finally {
                StringDecoder.closeQuietly(raf);
            }
        }
    }

    /**
     * Joins bid and type, then appends the URL's hash code in decimal, or nothing when the URL is
     * empty.
     */
    public static String buildKey(String bid, String type, String url) {
        return Utils.buildString2(bid, type).append(TextUtils.isEmpty(url) ? "" : url.hashCode()).toString();
    }
}
