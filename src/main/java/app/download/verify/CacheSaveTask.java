/*
 * Records usage for one key. It builds a record sized by that key's verifier, registers it with
 * the log collector under a derived ID, saves it through the manager, and reports the outcome to
 * an optional callback.
 */
package app.download.verify;

import app.callback.ResultCallback;
import app.logging.event.LogCollector;
import app.logging.event.UsageRecord;

public class CacheSaveTask implements Runnable {

    public final UsageManager manager;
    public final String key;
    public final String name;
    public final ResultCallback callback;

    public CacheSaveTask(UsageManager manager, String key, String name, ResultCallback callback) {
        this.manager = manager;
        this.key = key;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpdateVerifier verifier = manager.getVerifier(key);
        final UsageRecord record = new UsageRecord();
        record.key = key;
        record.init();
        record.setSize(verifier.getSize());
        record.setTime(-1L);
        record.setFlag(false);
        record.name = name;
        // The ID is built from the same key, name and constant 10086 that are passed to saveRecord
        // below.
        final String recordID = UsageManager.buildRecordKey(key, 10086L, name);
        LogCollector.getInstance().put(recordID, record);
        final boolean result = manager.saveRecord(key, name, 0, 10086L, 0L);
        if (callback != null) {
            if (!result) callback.onFailure(null);
            else callback.onSuccess(null);
        }
    }
}
