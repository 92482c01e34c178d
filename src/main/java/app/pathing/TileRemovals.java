/*
 * An undoable removal: apply clears every listed cell, and revert puts back the tile recorded in
 * tiles for each of those cells. Both walk the same cells list, so revert can only restore cells
 * that have an entry in tiles.
 */
package app.pathing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import board.Board;
import board.TilePlacement;
import util.ClassInitRegistry;
import tile.TileStyle;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

/**
 * Placement built from a cell list and a map of explicit tiles; cells absent from the map get no
 * tile.
 */
public final class TileRemovals implements TilePlacement {

    public final List<VoxelCoordinate> cells;
    public final Map<VoxelCoordinate, CoordinateKey> tiles;

    public TileRemovals(
            ArrayList<VoxelCoordinate> cells,
            HashMap<VoxelCoordinate, CoordinateKey> tiles) {
        // Stores the caller's list and map by reference; no copy is made, so later changes show up
        // here.
        this.cells = cells;
        this.tiles = tiles;
    }

    @Override
    public void revert(Board world) {
        // Example: with cells [A, B] and tiles {A: red}, apply clears both cells, and revert sets
        // A to red and leaves B empty.
        for (VoxelCoordinate coordinate : cells) {
            CoordinateKey tile = tiles.get(coordinate);
            // A cell with no map entry is skipped, not given a default.
            if (tile != null) {
                world.setTile(coordinate, tile);
            }
        }
    }

    @Override
    public TileStyle style() {
        // Always null: this placement writes no tile, so it reports no style.
        return null;
    }

    @Override
    public void apply(Board world) {
        for (VoxelCoordinate coordinate : cells) {
            world.clearTile(coordinate);
        }
    }

    static {
        ClassInitRegistry.register(TileRemovals.class);
    }
}
