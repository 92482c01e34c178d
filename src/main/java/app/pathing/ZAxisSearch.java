/*
 * Search variant that probes along z. advance shifts a cell by offset on z, while expand queues
 * the four neighbours in the x–y plane, so the fill covers a face perpendicular to z.
 */
package app.pathing;

import java.util.LinkedList;

import board.Board;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

public final class ZAxisSearch extends Search {

    public final int offset;

    public ZAxisSearch(Board world, VoxelCoordinate start, int offset) {
        super(world, start);
        this.offset = offset;
    }

    @Override
    public void expand(LinkedList<VoxelCoordinate> pending, VoxelCoordinate coordinate) {
        int x = coordinate.x;
        int y = coordinate.y;
        int z = coordinate.z;
        pending.add(new VoxelCoordinate(x + 1, y, z));
        pending.add(new VoxelCoordinate(x - 1, y, z));
        pending.add(new VoxelCoordinate(x, y + 1, z));
        pending.add(new VoxelCoordinate(x, y - 1, z));
    }

    @Override
    public VoxelCoordinate advance(VoxelCoordinate coordinate) {
        // Example: offset 1 turns (1,1,6) into (1,1,7).
        return new VoxelCoordinate(coordinate.x,
                coordinate.y,
                coordinate.z + offset);
    }

    static {
        ClassInitRegistry.register(ZAxisSearch.class);
    }
}
