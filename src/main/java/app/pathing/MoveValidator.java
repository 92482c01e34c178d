package app.pathing;

import board.Board;
import board.BoardView;
import util.ClassInitRegistry;
import app.voxel2.VoxelCoordinate;

/**
 * Validator bound to one board; step is stored only for callers such as YAxisNavigation to read.
 */
public final class MoveValidator {

    public final Board world;
    public final int step;

    public MoveValidator(Board world, VoxelCoordinate start, int step) {
        this.world = world;
        this.step = step;
    }

    // A move is allowed only from a free cell on the last layer inside the board bounds.
    public final boolean canMove(VoxelCoordinate current, VoxelCoordinate next) {
        if (current == null) {
            return false;
        }
        BoardView world = this.world;
        // Read from the board on every call; for example, height 16 admits only y == 15.
        int bottomY = world.height() - 1;
        if (current.y != bottomY) {
            return false;
        }
        if (current.x < world.getMinX()) {
            return false;
        }
        // getMinX and getMinZ are inclusive bounds, getMaxX and getMaxZ exclusive.
        if (current.x >= world.getMaxX()) {
            return false;
        }
        if (current.z < world.getMinZ()) {
            return false;
        }
        if (current.z >= world.getMaxZ()) {
            return false;
        }
        if (world.getCell(current) != null) {
            return false;
        }
        // The board decides on entering next only after every position check on current has
        // passed.
        return world.canEnter(current, next);
    }

    static {
        ClassInitRegistry.register(MoveValidator.class);
    }
}
