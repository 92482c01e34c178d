/*
 * Search variant that probes along x. advance shifts a cell by offset on x, while expand queues
 * the four neighbours in the y–z plane, so the fill spreads across a face perpendicular to x.
 */
package app.pathing;

import java.util.LinkedList;

import board.Board;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

public final class XAxisSearch extends Search {

    public final int offset;

    public XAxisSearch(Board world, VoxelCoordinate start, int offset) {
        super(world, start);
        this.offset = offset;
    }

    @Override
    public void expand(LinkedList<VoxelCoordinate> pending, VoxelCoordinate coordinate) {
        int x = coordinate.x;
        int y = coordinate.y;
        int z = coordinate.z;
        pending.add(new VoxelCoordinate(x, y + 1, z));
        pending.add(new VoxelCoordinate(x, y - 1, z));
        pending.add(new VoxelCoordinate(x, y, z + 1));
        pending.add(new VoxelCoordinate(x, y, z - 1));
    }

    @Override
    public VoxelCoordinate advance(VoxelCoordinate coordinate) {
        // Example: offset -1 turns (5,2,3) into (4,2,3).
        return new VoxelCoordinate(coordinate.x + offset, coordinate.y, coordinate.z);
    }

    static {
        ClassInitRegistry.register(XAxisSearch.class);
    }
}
