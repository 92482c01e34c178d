/*
 * Statement binder for a nullable Long: null becomes SQL NULL, and any other value is unboxed and
 * bound as an integer at the given index.
 */
package binding;

import android.database.sqlite.SQLiteStatement;

/** Binds a long, or null. */
public final class LongBinder implements StatementBinder {
    public final Long value;

    public LongBinder(Long value) {
        this.value = value;
    }

    @Override
    public void bind(SQLiteStatement statement, int index) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
