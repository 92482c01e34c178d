/*
 * Search variant that probes along y. advance raises or lowers a cell by offset, and expand queues
 * the four x and z neighbours, so the fill spreads over one horizontal layer.
 */
package app.pathing;

import java.util.LinkedList;

import board.Board;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

public final class YAxisSearch extends Search {

    public final int offset;

    public YAxisSearch(
            Board world,
            VoxelCoordinate start,
            int offset) {
        super(world,
                start
        );
        this.offset  = offset;
    }

    @Override
    public void expand(LinkedList<VoxelCoordinate> pending, VoxelCoordinate coordinate) {
        int x = coordinate.x;
        int y = coordinate.y;
        int z = coordinate.z;
        pending.add(new VoxelCoordinate(x + 1, y, z));
        pending.add(new VoxelCoordinate(x - 1, y, z));
        pending.add(new VoxelCoordinate(x, y, z + 1));
        pending.add(new VoxelCoordinate(x, y, z - 1));
    }

    @Override
    public VoxelCoordinate advance(VoxelCoordinate coordinate) {
        // Example: offset 1 turns (2,7,4) into (2,8,4), so a kept cell needs an empty cell
        // directly above it.
        return new VoxelCoordinate(
                coordinate.x,
                coordinate.y + offset,
                coordinate.z);
    }

    static {
        ClassInitRegistry.register(YAxisSearch.class);
    }
}
