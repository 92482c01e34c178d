/*
 * Opens the app's single SQLite file and creates its schema the first time it is used. The schema
 * holds a works table; voxel, palette and recent-colour rows keyed by work id; and a table linking
 * bundled resources to works.
 */
package db.connection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database of works. Each open() hands out the database; callers close it.
 */
public final class DatabaseConnection extends SQLiteOpenHelper {
    public static final String NAME = "works.db";

    public DatabaseConnection(Context context) {
        // Version 1: SQLiteOpenHelper runs onCreate for a new file, and runs onUpgrade only when
        // this number is raised.
        super(context, NAME, null, 1);
    }

    public SQLiteDatabase open() {
        // The first call creates the file and runs onCreate.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted works.
        db.execSQL("CREATE TABLE works (work_id INTEGER PRIMARY KEY AUTOINCREMENT, work_title TEXT,"
                + " creation_timestamp INTEGER NOT NULL, modification_timestamp INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE work_voxels (work_id INTEGER NOT NULL, voxel_coordinate_x INTEGER NOT NULL,"
                + " voxel_coordinate_y INTEGER NOT NULL, voxel_coordinate_z INTEGER NOT NULL,"
                + " voxel_color INTEGER NOT NULL)");
        // Speeds up the per-work voxel queries, which filter on work_id.
        db.execSQL("CREATE INDEX work_voxels_work ON work_voxels (work_id)");
        db.execSQL("CREATE TABLE work_palette (work_id INTEGER NOT NULL, palette_index INTEGER NOT NULL,"
                + " palette_color INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE work_recent_colors (work_id INTEGER NOT NULL, recent_index INTEGER NOT NULL,"
                + " recent_color INTEGER NOT NULL)");
        // raw_res_name is the primary key, so each bundled resource maps to at most one work.
        db.execSQL("CREATE TABLE raw_resource_works (raw_res_name TEXT PRIMARY KEY, work_id INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
