/*
 * Aggregate statistics over one work's voxel rows.
 */
package db.work;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.voxel2.VoxelBounds;
import crypto.VolumeSize;

/** Queries over one work's rows. */
public final class WorkQueries {
    private WorkQueries() {}

    /**
     * The work's voxel count and the box around its voxels (ends exclusive: max + 1). With no
     * voxels the box is empty.
     */
    public static VolumeSize voxelStats(SQLiteDatabase db, long workId) {
        // An aggregate with no GROUP BY always returns exactly one row, so moveToFirst succeeds
        // even for a work with no voxels.
        Cursor cursor = db.rawQuery("SELECT COUNT(*), MIN(voxel_coordinate_x), MIN(voxel_coordinate_y),"
                + " MIN(voxel_coordinate_z), MAX(voxel_coordinate_x), MAX(voxel_coordinate_y),"
                + " MAX(voxel_coordinate_z) FROM work_voxels WHERE work_id = ?", new String[] {Long.toString(workId)});
        try {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            VoxelBounds bounds;
            // With no rows, MIN and MAX are NULL, so they are read only when count is positive.
            if (count > 0) {
                // Each max gets + 1 to make it exclusive: x values 2 and 5 give the range 2 to 6.
                bounds = new VoxelBounds(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4) + 1, cursor.getInt(5) + 1, cursor.getInt(6) + 1);
            } else {
                bounds = new VoxelBounds();
                bounds.bounds = new VoxelBounds.EmptyBounds();
            }
            return new VolumeSize(count, bounds);
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
    }
}
