/*
 * Deletes every row of the mk_usage table while holding the owner's database lock, then reports to
 * the optional callback; success or failure follows the environment check, not the delete.
 */
package app.download.verify;

import android.database.sqlite.SQLiteDatabase;

import app.callback.ResultCallback;
import app.database.UsageDatabase;

public class ClearUsageTask implements Runnable{
    public final UsageManager owner;
    public final ResultCallback callback;

    public ClearUsageTask(UsageManager owner, ResultCallback callback) {
        this.owner=owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Checked before deleting, so a failed delete still reports success when this was true.
        boolean isAccess= BackupManager.checkEnvironment();
        UsageDatabase database=owner.database;
        synchronized (database) {
            try {
                SQLiteDatabase sense = database.openDatabase();
                if (sense != null) {
                    sense.delete("mk_usage", null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the database even when opening or deleting throws.
                database.close();
            }
        }
        if (callback != null) {
            if(isAccess) {
                callback.onSuccess(null);
            }else {
                callback.onFailure("清除失败");
            }
        }
    }
}
