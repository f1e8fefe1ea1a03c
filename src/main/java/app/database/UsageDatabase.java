package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The web kit's record of offline packages: one row per package version (_id), with when a page
 * of it was last visited. Callers lock the instance around open ... close.
 */
public class UsageDatabase extends SQLiteOpenHelper {

    public UsageDatabase(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising it keeps the old table unchanged.
        super(context, "mk_usage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is UsageManager.buildRecordKey(bid, version, name), giving each version its own row.
        db.execSQL("CREATE TABLE mk_usage (_id TEXT PRIMARY KEY, bid TEXT, name TEXT, state INTEGER, version INTEGER, size INTEGER, visit INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    public boolean hasRecord(SQLiteDatabase db, String id) {
        // Only whether a row exists matters; try-with-resources closes the cursor.
        try (Cursor cursor = db.query("mk_usage", new String[]{"_id"}, "_id=?", new String[]{id}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public boolean insertRecord(SQLiteDatabase db, ContentValues values) {
        // insert returns -1 on failure, such as a duplicate _id.
        return db.insert("mk_usage", null, values) != -1L;
    }
}
