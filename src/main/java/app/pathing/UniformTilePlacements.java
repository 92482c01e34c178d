/*
 * Tile placement that writes one shared key to every listed cell on apply and clears every listed
 * cell on revert. It reports the tile's own key field as the style.
 */
package app.pathing;

import java.util.ArrayList;
import java.util.List;

import board.Board;
import board.TilePlacement;
import util.ClassInitRegistry;
import tile.TileStyle;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

public final class UniformTilePlacements implements TilePlacement {

    public final List<VoxelCoordinate> cells;
    public final CoordinateKey tile;

    public UniformTilePlacements(ArrayList<VoxelCoordinate> cells, CoordinateKey tile) {
        this.cells = cells;
        this.tile = tile;
    }

    @Override
    public void revert(Board world) {
        for (VoxelCoordinate coordinate : cells) {
            world.clearTile(coordinate);
        }
    }

    @Override
    public TileStyle style() {
        return tile.key;
    }

    @Override
    public void apply(Board world) {
        // Cells are written in list order, and a duplicate cell is simply set twice with the same
        // key.
        for (VoxelCoordinate coordinate : cells) {
            world.setTile(coordinate, tile);
        }
    }

    static {
        ClassInitRegistry.register(UniformTilePlacements.class);
    }
}
