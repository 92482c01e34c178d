package board;

import java.util.HashMap;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;

/**
 * A sparse voxel volume: the box it spans and the key (colour) of each filled cell.
 */
public class Board {
    public final VoxelBounds bounds;
    public final HashMap<VoxelCoordinate, CoordinateKey> cells;

    public Board(VoxelBounds bounds, HashMap<VoxelCoordinate, CoordinateKey> cells) {
        this.bounds = bounds;
        this.cells = cells;
    }
}
