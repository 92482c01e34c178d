/*
 * A mutable sparse voxel board. Its box comes from a VoxelBounds wrapper, and its filled cells
 * live in a hash map keyed by coordinate. The getters expose the box as a Volume, while setTile
 * and clearTile edit the map in place. canEnter combines the box, the floor rule from height() and
 * the map to decide whether a tile may move into a cell. The map is the one passed in, not a copy,
 * so edits show through every holder of it.
 */
package board;

import java.util.HashMap;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;

/**
 * A sparse voxel volume: the box it spans and the key (colour) of each filled cell.
 */
public class Board implements BoardView {
    public final VoxelBounds bounds;
    public final HashMap<VoxelCoordinate, CoordinateKey> cells;

    public Board(VoxelBounds bounds, HashMap<VoxelCoordinate, CoordinateKey> cells) {
        this.bounds = bounds;
        this.cells = cells;
    }

    @Override
    public final int getMinX() {
        return bounds.bounds.minX();
    }

    @Override
    public final int getMinY() {
        return bounds.bounds.minY();
    }

    @Override
    public final int getMinZ() {
        return bounds.bounds.minZ();
    }

    @Override
    public final int getMaxX() {
        return bounds.bounds.maxX();
    }

    @Override
    public final int getMaxY() {
        return bounds.bounds.maxY();
    }

    @Override
    public final int getMaxZ() {
        return bounds.bounds.maxZ();
    }

    /**
     * Counts every layer of the box, including the floor, because maxY is exclusive; y spanning -1
     * to 16 gives 17.
     */
    public final int getLayerCount() {
        return getMaxY() - getMinY();
    }

    /**
     * Cells in one horizontal layer; a box spanning 16 in x and 16 in z gives 256.
     */
    public final int getCellsPerLayer() {
        return (getMaxX() - getMinX()) * (getMaxZ() - getMinZ());
    }

    @Override
    public final CoordinateKey getCell(VoxelCoordinate coordinate) {
        return cells.get(coordinate);
    }

    /**
     * Replaces any key already stored at that coordinate.
     */
    public final void setTile(VoxelCoordinate coordinate, CoordinateKey key) {
        cells.put(coordinate, key);
    }

    public final void clearTile(VoxelCoordinate coordinate) {
        cells.remove(coordinate);
    }

    /** The bottom layer of the box is the floor, so tiles stand from the layer above it. */
    @Override
    public final int height() {
        return getMinY() + 1;
    }

    @Override
    public final boolean canEnter(VoxelCoordinate current, VoxelCoordinate next) {
        // current is not consulted. next must be at or above height(), so never in the floor
        // layer, below each exclusive max, and hold no key.
        return next.x >= getMinX() && next.x < getMaxX()
                && next.y >= height() && next.y < getMaxY()
                && next.z >= getMinZ() && next.z < getMaxZ()
                && getCell(next) == null;
    }
}
