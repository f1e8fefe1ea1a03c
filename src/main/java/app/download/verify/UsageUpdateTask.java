/*
 * Stamps the current time into the visit column of the mk_usage row for one record ID, inserting a
 * row with that ID if none exists and updating it otherwise. The check and the write run under the
 * UsageDatabase object's lock, so tasks sharing it cannot interleave them.
 */
package app.download.verify;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import app.database.UsageDatabase;

/**
 * 描述：写入或更新 mk_usage 表中某条记录的访问时间
 */
public class UsageUpdateTask implements Runnable {

    public final UsageManager database;
    public final String recordId;

    public UsageUpdateTask(UsageManager database, String recordId) {
        this.database = database;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        UsageDatabase mDatabase = database.database;
        String recordID = recordId;
        // The time is read before waiting on the lock, so the stored time is when the task began
        // running.
        long time = System.currentTimeMillis();
        synchronized (mDatabase) {
            if (TextUtils.isEmpty(recordID)) return;
            try {
                SQLiteDatabase database = mDatabase.openDatabase();
                ContentValues values = new ContentValues();
                values.put("visit", Long.valueOf(time));
                boolean hasRecord = mDatabase.hasRecord(database, recordID);
                if (!hasRecord) {
                    values.put("_id", recordID);
                    boolean insert = mDatabase.insertRecord(database, values);
                    String message = "dev----插入数据 " + insert + "   " + values;
                } else {
                    boolean update = database.update("mk_usage", values, "_id=?", new String[]{recordID}) == 1;
                    String message = "dev----更新数据 " + update + "   " + values;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This close runs after an insert, an update or an exception alike. An empty ID
                // returns before the try, so nothing is closed.
                mDatabase.close();
            }
        }

    }
}
