/*
 * Reaches the work store and resources through a static context.
 */
package storage;

import android.content.Context;
import android.content.res.Resources;

import config.ConfigProvider;
import pool.ObjectPool;

/**
 * What a work parameter loads from: the work store and the app's resources (bundled samples). It
 * reads the application context that the opening screen sets before loading.
 */
public final class StorageProvider {
    /**
     * Must be set before either getter runs, or they throw NullPointerException.
     */
    public static Context context;

    public ObjectPool getPool() {
        // A new ConfigProvider is built on each call.
        return new ConfigProvider(context).getPool();
    }

    public Resources getResources() {
        return context.getResources();
    }
}
