package board;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

/**
 * Read access to a board's cells.
 */
public interface BoardView extends Volume {
    /** The key of a cell, or null when it is empty. */
    CoordinateKey getCell(VoxelCoordinate coordinate);

    /** The lowest layer a tile stands on; the layer below it is the floor. */
    int height();

    /** Whether a tile may go from current into next: next lies inside the box and is empty. */
    boolean canEnter(VoxelCoordinate current, VoxelCoordinate next);
}
