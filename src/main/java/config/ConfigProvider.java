/*
 * Builds the dependencies each screen needs from a single context.
 */
package config;

import android.content.Context;

import db.work.WorkDatabase;
import pool.ObjectPool;

/**
 * Hands each screen the work store and the settings of new works.
 */
public final class ConfigProvider {
    public final Context context;

    public ConfigProvider(Context context) {
        this.context = context;
    }

    /** The work store: an ObjectPool whose value is the works database. */
    public ObjectPool getPool() {
        // Each call builds a new pool and database helper over the application context, so the
        // store holds no reference to an activity.
        return new ObjectPool(new WorkDatabase(context.getApplicationContext()));
    }

    public Settings settings() {
        return new Settings();
    }
}
