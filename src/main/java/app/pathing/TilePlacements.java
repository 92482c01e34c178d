/*
 * Tile placement in which each cell takes its own key from a map. apply writes those keys to the
 * listed cells on a given board, and revert clears the listed cells.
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

public final class TilePlacements implements TilePlacement {

    /**
     * The order of this list sets the order of writes and clears; the map only supplies keys.
     */
    public final List<VoxelCoordinate> cells;
    public final Map<VoxelCoordinate, CoordinateKey> tiles;

    public TilePlacements(
            ArrayList<VoxelCoordinate> cells,
            HashMap<VoxelCoordinate, CoordinateKey> tiles) {
        this.cells = cells;
        this.tiles = tiles;
    }

    @Override
    public void revert(Board world) {
        for (VoxelCoordinate coordinate : cells) {
            world.clearTile(coordinate);
        }
    }

    @Override
    public TileStyle style() {
        return null;
    }

    @Override
    public void apply(Board world) {
        // Cells with no map entry are left untouched here, while revert clears every listed cell
        // regardless.
        for (VoxelCoordinate coordinate : cells) {
            CoordinateKey tile = tiles.get(coordinate);
            if (tile != null) {
                world.setTile(coordinate, tile);
            }
        }
    }

    static {
        ClassInitRegistry.register(TilePlacements.class);
    }
}
