/*
 * Declares a callback that takes a Cursor and an array of greenDAO Property descriptors.
 */
package app.trace;

import android.database.Cursor;

import org.greenrobot.greendao.Property;

public interface CursorBinder {
    void bind(Cursor cursor, Property[] properties);
}
