/*
 * Fetches a work's recent colours through the work store.
 */
package config;

import java.util.ArrayList;
import java.util.List;

import pool.ObjectPool;
import tile.TileStyle;

/** Loads a work's recently used colours, newest first; a work not saved yet has none. */
public final class Loader {
    public List<TileStyle> loadRecentColors(ObjectPool pool, Long workId) {
        // A null id means an unsaved work, which gets a new empty list instead of a store query.
        return workId == null ? new ArrayList<>() : pool.loadRecentColors(workId);
    }
}
