/*
 * Puts a single value into a compiled SQLite statement; SQLiteStatement bind indexes count from 1.
 */
package binding;

import android.database.sqlite.SQLiteStatement;

/** Binds one value of a compiled statement at the given index. */
public interface StatementBinder {
    void bind(SQLiteStatement statement, int index);
}
