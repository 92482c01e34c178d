package app.value;

import android.database.Cursor;

/** Reads cursor columns by position. */
public final class Values {
    private Values() {}

    public static long getLong(Cursor cursor, int column) {
        return cursor.getLong(column);
    }

    public static String getString(Cursor cursor, int column) {
        return cursor.getString(column);
    }
}
