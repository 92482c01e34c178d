/*
 * Maps each row of a voxel cursor to one export write, checking for interruption before each row.
 */
package db.voxel;

import android.database.Cursor;

import java.io.IOException;
import java.util.HashMap;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import binding.CursorMapper;
import colors.TileColor;
import model.CloseFailure;
import model.WriteFailure;
import voxel.export.ExportState;

/**
 * Writes each work_voxels row (x, y, z, ARGB colour) as one voxel of the export, then reports a
 * step. An interrupted thread stops it with CloseFailure, a write error with WriteFailure.
 */
public final class VoxelRowHandler implements CursorMapper {
    public final ExportState state;

    public VoxelRowHandler(ExportState state) {
        this.state = state;
    }

    @Override
    public Object map(Cursor cursor) {
        // Thread.interrupted clears the flag; checking on every row lets a long export stop
        // between voxels.
        if (Thread.interrupted()) {
            throw new CloseFailure(new InterruptedException());
        }
        // Columns 0 to 3 must be x, y, z and colour, in that order.
        VoxelCoordinate at = new VoxelCoordinate(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
        try {
            state.writer.writeVoxel(at, new CoordinateKey(new TileColor(cursor.getInt(3))), (HashMap) state.palette);
        } catch (IOException e) {
            throw new WriteFailure(e);
        }
        // Runs only after a successful write, so it counts voxels actually written.
        state.onDone.run();
        // No per-row value is needed.
        return null;
    }
}
