/*
 * Stores and loads works in the SQLite works database through the WorkDatabase held in value.
 * Every public method opens its own database and closes it in a finally block, so no connection
 * outlives a call. Writes run inside one transaction that commits only after
 * setTransactionSuccessful, so a failed insert leaves nothing half written. Colours round-trip as
 * one row per list position holding an ARGB int, and voxels as x, y, z and colour. Reading a saved
 * work takes separate calls to loadPalette, loadRecentColors and loadVoxels.
 */
package pool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.voxel2.ColorPalette;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import ad.overlay.SqlStatements;
import archive.ArchiveInfo;
import binding.LongBinder;
import board.Board;
import colors.TileColor;
import db.SqlHelper;
import db.work.WorkDatabase;
import tile.TileStyle;

/**
 * Holds one object in value: the works database (the work store, whose methods below read and
 * write works), a board source, or a running job's progress listener.
 */
public final class ObjectPool {
    /**
     * A tag for what value holds; the one-argument Object constructor sets it to 0.
     */
    public final int kind;

    /**
     * Every database method casts this to WorkDatabase, so calling one while it holds a board
     * source or a listener throws ClassCastException.
     */
    public Object value;

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    public ObjectPool(Object value) {
        this(0);
        this.value = value;
    }

    /**
     * Opens a fresh SQLiteDatabase; the caller owns it and must close it.
     */
    private SQLiteDatabase open() {
        return ((WorkDatabase) value).store.connection.open();
    }

    /**
     * The work's palette: the stored entries over the default palette, so there are at least 256
     * and none is null.
     */
    public ArrayList<TileStyle> loadPalette(long workId) {
        // Starting from the 256 defaults gives a work that stores fewer entries, or none, a full
        // palette.
        ArrayList<TileStyle> palette = defaultPalette();
        for (Object row : queryColors(
                "SELECT palette_index, palette_color FROM work_palette WHERE work_id = ? ORDER BY palette_index", workId)) {
            int[] entry = (int[]) row;
            // An index inside the list replaces that default; an index at or past the current size
            // is appended at the end, in ascending order because of the ORDER BY.
            if (entry[0] < palette.size()) {
                palette.set(entry[0], new TileColor(entry[1]));
            } else {
                palette.add(new TileColor(entry[1]));
            }
        }
        return palette;
    }

    /** The palette of a work that stores none: app.voxel2.ColorPalette's 256 colours. */
    public static ArrayList<TileStyle> defaultPalette() {
        ArrayList<TileStyle> palette = new ArrayList<>(ColorPalette.colors.length);
        for (int color : ColorPalette.colors) {
            palette.add(new TileColor(color));
        }
        return palette;
    }

    /** The work's recently used colours, most recent first. */
    public ArrayList<TileStyle> loadRecentColors(long workId) {
        ArrayList<TileStyle> recent = new ArrayList<>();
        for (Object row : queryColors(
                "SELECT recent_index, recent_color FROM work_recent_colors WHERE work_id = ? ORDER BY recent_index", workId)) {
            // Only the colour column is kept. insertColors wrote each list position as
            // recent_index, and ordering by it rebuilds the list in the same order.
            recent.add(new TileColor(((int[]) row)[1]));
        }
        return recent;
    }

    /**
     * Returns one int[2] per row holding the query's first two columns; each caller picks the
     * column it needs.
     */
    private ArrayList queryColors(String sql, long workId) {
        SQLiteDatabase db = open();
        try {
            return SqlHelper.queryList((Cursor cursor) -> new int[] {cursor.getInt(0), cursor.getInt(1)}, db, sql, workId);
        } finally {
            db.close();
        }
    }

    /**
     * Stores one imported volume as a new work: its title and timestamps, palette, recent colours
     * and voxels. Returns the new work's id.
     */
    public long insertWork(long startTime, ArchiveInfo info, Object source, LinkedList commands,
            List<TileStyle> palette, List<TileStyle> recent, Board voxels) {
        SQLiteDatabase db = open();
        try {
            // Without setTransactionSuccessful, the endTransaction below rolls everything back, so
            // an exception from any insert leaves no works row and no partial child rows.
            db.beginTransaction();
            try {
                String title = info.title.value;
                // The new row's id becomes the work_id of every palette, recent colour and voxel
                // row inserted below.
                long workId = SqlHelper.insert(db,
                        "INSERT INTO works (work_title, creation_timestamp, modification_timestamp) VALUES (?, ?, ?)",
                        (statement, index) -> statement.bindString(index, title),
                        new LongBinder(info.created), new LongBinder(info.modified));
                insertRows(db, workId, palette, recent, voxels);
                db.setTransactionSuccessful();
                return workId;
            } finally {
                // endTransaction must run before close, hence the nested finally blocks.
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /** Replaces a saved work's palette, recent colours and voxels and stamps its modification time. */
    public void updateWork(long workId, long modified, List<TileStyle> palette, List<TileStyle> recent, Board voxels) {
        SQLiteDatabase db = open();
        try {
            db.beginTransaction();
            try {
                // Only the modification time is stamped; the title and creation time stay as
                // stored.
                SqlStatements.execute(db, "UPDATE works SET modification_timestamp = ? WHERE work_id = ?",
                        new LongBinder(modified), new LongBinder(workId));
                // Deleting every child row before inserting the current lists replaces the work's
                // contents wholesale, so entries removed in the editor do not linger; a failure
                // rolls back to the old rows.
                for (String table : new String[] {"work_palette", "work_recent_colors", "work_voxels"}) {
                    SqlHelper.executeWithLong(db, "DELETE FROM " + table + " WHERE work_id = ?", workId);
                }
                insertRows(db, workId, palette, recent, voxels);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /** A saved work's voxels by cell. */
    public HashMap<VoxelCoordinate, CoordinateKey> loadVoxels(long workId) {
        HashMap<VoxelCoordinate, CoordinateKey> cells = new HashMap<>();
        SQLiteDatabase db = open();
        try {
            // The lambda fills cells as each row is read, with column indexes 0 to 3 following the
            // SELECT list. A repeated coordinate keeps the last row's colour. getInt undoes the
            // long widening done in insertRows.
            SqlHelper.queryList((Cursor cursor) -> cells.put(new VoxelCoordinate(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)),
                    new CoordinateKey(new TileColor(cursor.getInt(3)))), db, "SELECT voxel_coordinate_x, voxel_coordinate_y,"
                    + " voxel_coordinate_z, voxel_color FROM work_voxels WHERE work_id = ?", workId);
        } finally {
            db.close();
        }
        return cells;
    }

    /** The saved work a bundled sample was saved as, or null. */
    public Long findRawResourceWork(String rawResName) {
        SQLiteDatabase db = open();
        try {
            Cursor cursor = db.rawQuery("SELECT work_id FROM raw_resource_works WHERE raw_res_name = ?", new String[] {rawResName});
            try {
                // With no matching row the method returns null, which WorkParameter.load takes as
                // the signal to parse the sample; the cursor is closed before the database.
                return cursor.moveToFirst() ? cursor.getLong(0) : null;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    /** Links a bundled sample to the saved work that holds it. */
    public void linkRawResource(String rawResName, long workId) {
        SQLiteDatabase db = open();
        try {
            // OR REPLACE makes the insert overwrite a row that conflicts on a table constraint
            // instead of failing.
            SqlStatements.execute(db, "INSERT OR REPLACE INTO raw_resource_works (raw_res_name, work_id) VALUES (?, ?)",
                    (statement, index) -> statement.bindString(index, rawResName), new LongBinder(workId));
        } finally {
            db.close();
        }
    }

    /**
     * Shared by insertWork and updateWork, so both store palette, recent colours and voxels the
     * same way. It runs inside the caller's transaction and opens nothing itself.
     */
    private static void insertRows(SQLiteDatabase db, long workId, List<TileStyle> palette, List<TileStyle> recent, Board voxels) {
        insertColors(db, "INSERT INTO work_palette (work_id, palette_index, palette_color) VALUES (?, ?, ?)",
                workId, palette);
        insertColors(db, "INSERT INTO work_recent_colors (work_id, recent_index, recent_color) VALUES (?, ?, ?)",
                workId, recent);
        for (Map.Entry<VoxelCoordinate, CoordinateKey> cell : voxels.cells.entrySet()) {
            TileStyle style = cell.getValue().key;
            // A cell with a null style is skipped, so it gets no row and loadVoxels will not
            // return it.
            if (style == null) {
                continue;
            }
            VoxelCoordinate at = cell.getKey();
            // The coordinates and colour are widened to long for LongBinder. An opaque colour's
            // int is negative: 0xFF336699 is stored as -13408615, and getInt in loadVoxels
            // restores the same int.
            SqlHelper.insert(db, "INSERT INTO work_voxels (work_id, voxel_coordinate_x, voxel_coordinate_y,"
                            + " voxel_coordinate_z, voxel_color) VALUES (?, ?, ?, ?, ?)",
                    new LongBinder(workId), new LongBinder((long) at.x), new LongBinder((long) at.y),
                    new LongBinder((long) at.z), new LongBinder((long) style.argb()));
        }
    }

    private static void insertColors(SQLiteDatabase db, String sql, long workId, List<TileStyle> colors) {
        // The list position is the stored index, so index 0 is the first entry, and the reading
        // queries order by that index to rebuild the same list.
        for (int i = 0; i < colors.size(); i++) {
            SqlHelper.insert(db, sql, new LongBinder(workId), new LongBinder((long) i),
                    new LongBinder((long) colors.get(i).argb()));
        }
    }
}
