/*
 * Carries one work between the store and the workspace. createBoard turns the cells into an
 * editable Board. createStocks and loadColors fetch the palette and recent colours, choosing
 * between the sample's own data, the stored data and the defaults by record and palette. save
 * writes the board back and returns a Snapshot, which is the document to keep using afterwards.
 */
package document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;
import archive.ArchiveInfo;
import board.Board;
import config.Loader;
import config.Repository;
import config.Settings;
import model.WorkTitle;
import pool.ObjectPool;
import tile.TileStyle;
import vox.LoadResult;
import work.WorkData;

/**
 * A work as the workspace opens it: its saved record (null until it is saved), the bundled sample it
 * comes from (or null), its voxels and, for a sample, the sample's palette.
 */
public class Document implements Serializable {
    /**
     * Null for an unsaved work; workId() and save() branch on it.
     */
    public final WorkData record;
    /**
     * The bundled sample's name, or null; save links it to the saved work id.
     */
    public final String rawResName;
    public final HashMap<VoxelCoordinate, CoordinateKey> cells;
    /**
     * Null unless opened from a sample; Snapshot passes null, so after a save the stored palette
     * is used.
     */
    public final List<TileStyle> palette;

    public Document(WorkData record, String rawResName, HashMap<VoxelCoordinate, CoordinateKey> cells, List<TileStyle> palette) {
        this.record = record;
        this.rawResName = rawResName;
        this.cells = cells;
        this.palette = palette;
    }

    public final Long workId() {
        return record == null ? null : record.id;
    }

    /**
     * The board of the settings' size, grown to hold every voxel, with the empty floor layer below
     * the lowest one.
     */
    public final Board createBoard(Settings settings) {
        // Starts from the settings' box, so a new or small work gets the full working space.
        VoxelBounds bounds = new VoxelBounds(0, 0, 0, settings.width, settings.height, settings.depth);
        for (VoxelCoordinate at : cells.keySet()) {
            bounds.bounds.extend(at.x, at.y, at.z);
        }
        ((VoxelBounds.BoxBounds) bounds.bounds).minY--;
        // Copies the cells, so board edits leave this document unchanged.
        return new Board(bounds, new HashMap<>(cells));
    }

    /** The work's palette: a sample's own, else the stored or default one. */
    public final ArrayList createStocks(Repository repository, Board board) {
        // A copy, so palette edits never reach the sample's list.
        return palette != null ? new ArrayList<>(palette) : repository.loadPalette(workId());
    }

    /** The recently used colours: content holds the work store and a config.Loader. */
    public final List loadColors(LoadResult content) {
        // content.palette must be a Loader and content.models an ObjectPool, otherwise the casts
        // throw.
        return ((Loader) content.palette).loadRecentColors((ObjectPool) content.models, workId());
    }

    /**
     * Writes the board, palette and recent colours: a new work the first time, else over the saved
     * one. A bundled sample is linked to the work it is saved as.
     */
    public final Snapshot save(ObjectPool store, Board board, LinkedList edits, List<TileStyle> stock, LinkedList<TileStyle> recent) {
        // For a new work, one timestamp serves as both creation and modification time.
        long now = System.currentTimeMillis();
        WorkData saved;
        if (record == null) {
            // New works start with an empty title.
            WorkTitle title = new WorkTitle("");
            long id = store.insertWork(now, new ArchiveInfo(now, now, title), null, edits, stock, recent, board);
            saved = new WorkData(id, title, now, now);
        } else {
            store.updateWork(record.id, now, stock, recent, board);
            // An update keeps the title and creation time; only the modification time moves.
            saved = new WorkData(record.id, record.title, record.creationTimestamp, now);
        }
        if (rawResName != null) {
            store.linkRawResource(rawResName, saved.id);
        }
        // The snapshot carries the saved record, so saving through it again updates instead of
        // inserting; the cells are copied.
        return new Snapshot(saved, rawResName, new HashMap<>(board.cells));
    }
}
