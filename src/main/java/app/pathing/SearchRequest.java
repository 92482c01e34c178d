/*
 * Immutable bundle of a board, a start coordinate and a goal coordinate for one search. The
 * constructor throws a NullPointerException if any of the three is null.
 */
package app.pathing;

import java.util.Objects;

import board.Board;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

public final class SearchRequest {

    public final Board world;
    public final VoxelCoordinate start;
    public final VoxelCoordinate goal;

    public SearchRequest(Board world, VoxelCoordinate start, VoxelCoordinate goal) {
        this.world = Objects.requireNonNull(world);
        this.start = Objects.requireNonNull(start);
        this.goal = Objects.requireNonNull(goal);
    }
    static {
        ClassInitRegistry.register(SearchRequest.class);
    }
}
