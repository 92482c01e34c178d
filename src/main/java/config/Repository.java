/*
 * Wraps the work store and the screen, for palette lookups by work id.
 */
package config;

import java.util.ArrayList;

import pool.ObjectPool;
import tile.TileStyle;

/** Hands a work its palette: the stored one of a saved work, else the default palette. */
public final class Repository {
    public final ObjectPool pool;
    public final ActivityContext context;

    public Repository(ObjectPool pool, ActivityContext context) {
        this.pool = pool;
        this.context = context;
    }

    /**
     * A null id marks an unsaved work, for which there is no stored palette to read.
     */
    public ArrayList<TileStyle> loadPalette(Long workId) {
        if (workId != null) {
            return pool.loadPalette(workId);
        }
        return ObjectPool.defaultPalette();
    }
}
