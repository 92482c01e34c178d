/*
 * Compiles one SQL statement, lets each binder fill its parameter in turn, runs it and returns the
 * number of rows it changed.
 */
package ad.overlay;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import binding.StatementBinder;

/**
 * Runs one SQL statement whose parameters the binders fill in order from index 1.
 */
public final class SqlStatements {
    private SqlStatements() {}

    public static int execute(SQLiteDatabase database, String sql, StatementBinder... binders) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            for (int i = 0; i < binders.length; i++) {
                // SQLite parameters count from 1, so binders[0] fills the first placeholder. With
                // no binders the statement runs as written.
                binders[i].bind(statement, i + 1);
            }
            return statement.executeUpdateDelete();
        } finally {
            // Runs even when a binder or the update throws, so the compiled statement is always
            // released.
            statement.close();
        }
    }
}
