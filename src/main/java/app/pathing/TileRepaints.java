/*
 * An undoable repaint: apply paints every listed cell with fallbackTile, and revert writes back
 * each cell's earlier tile from tiles. style reports the style of fallbackTile.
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
 * Placement with per-cell tiles from a map plus a fallback tile that is written to every listed
 * cell.
 */
public final class TileRepaints implements TilePlacement {

    public final List<VoxelCoordinate> cells;
    public final Map<VoxelCoordinate, CoordinateKey> tiles;
    public final CoordinateKey fallbackTile;

    public TileRepaints(
            ArrayList<VoxelCoordinate> cells,
            HashMap<VoxelCoordinate, CoordinateKey> tiles,
            CoordinateKey fallbackTile) {
        this.cells = cells;
        this.tiles = tiles;
        this.fallbackTile = fallbackTile;
    }

    @Override
    public void revert(Board world) {
        // Example: with cells [A, B], tiles {A: red} and fallback blue, apply makes both cells
        // blue. Revert then turns A red and leaves B blue.
        for (VoxelCoordinate coordinate : cells) {
            // Only cells present in the map get a tile at this step; the rest are left untouched.
            CoordinateKey tile = tiles.get(coordinate);
            if (tile != null) {
                world.setTile(coordinate, tile);
            }
        }
    }

    @Override
    public TileStyle style() {
        // fallbackTile must be non-null, or this throws NullPointerException.
        return fallbackTile.key;
    }

    @Override
    public void apply(Board world) {
        // Writes fallbackTile to every listed cell, replacing any map tile set earlier for the
        // same cell.
        for (VoxelCoordinate coordinate : cells) {
            world.setTile(coordinate, fallbackTile);
        }
    }

    static {
        ClassInitRegistry.register(TileRepaints.class);
    }
}
