/*
 * A saved document with no sample palette, so its palette comes from the store by the saved id.
 */
package document;

import java.util.HashMap;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import work.WorkData;

/** A document as it was just saved: record holds the saved work's id. */
public final class Snapshot extends Document {
    public Snapshot(WorkData record, String rawResName, HashMap<VoxelCoordinate, CoordinateKey> cells) {
        super(record, rawResName, cells, null);
    }
}
