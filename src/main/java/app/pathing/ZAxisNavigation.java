/*
 * Navigator for the z axis. It keeps the board, start cell and offset, builds a fresh ZAxisSearch
 * from them on each createSearch call, and inherits the default plan.
 */
package app.pathing;

import java.util.Objects;

import board.Board;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

public final class ZAxisNavigation extends Navigation {

    public final Board world;
    public final VoxelCoordinate start;
    public final int offset;

    public ZAxisNavigation(Board world, VoxelCoordinate start, int offset) {
        super(world);
        this.world = world;
        this.start = Objects.requireNonNull(start);
        this.offset = offset;
    }

    @Override
    public Search createSearch() {
        return new ZAxisSearch(world, start, offset);
    }

    static {
        ClassInitRegistry.register(ZAxisNavigation.class);
    }
}
