/*
 * Wraps a SQLite-backed work store over a new connection built from the given context.
 */
package db.work;

import android.content.Context;

import db.connection.DatabaseConnection;
import store.SqliteWorkStore;

/** The works database that a work store holds as its value. */
public final class WorkDatabase {
    public final SqliteWorkStore store;

    public WorkDatabase(Context context) {
        this.store = new SqliteWorkStore(new DatabaseConnection(context));
    }
}
