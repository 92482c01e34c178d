/*
 * Carries the ObjectPool from which reloadItems reaches the work database.
 */
package app.resources.list;

import pool.ObjectPool;

public final class DatabaseHolder {
    public final ObjectPool database;

    public DatabaseHolder(ObjectPool database) {
        this.database = database;
    }
}
