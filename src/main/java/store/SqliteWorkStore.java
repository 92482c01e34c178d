/*
 * Holds the connection that callers open to reach the works database.
 */
package store;

import db.connection.DatabaseConnection;

/** The work store's SQLite side: the connection it opens. */
public final class SqliteWorkStore {
    public final DatabaseConnection connection;

    public SqliteWorkStore(DatabaseConnection connection) {
        this.connection = connection;
    }
}
