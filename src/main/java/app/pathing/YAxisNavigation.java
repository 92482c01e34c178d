/*
 * Navigator for the y axis that can also plan tile placements on top of a layer. plan runs the
 * private search to collect connected free cells on the board's last layer. It moves each cell up
 * by the step, keeps those that are still free, and wraps them in one UniformTilePlacements
 * carrying the given tile. createSearch instead passes the same start and offset to a YAxisSearch.
 */
package app.pathing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;

import board.Board;
import board.TilePlacement;
import util.ClassInitRegistry;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

public final class YAxisNavigation extends Navigation {

    public final Board world;
    public final VoxelCoordinate start;
    public final int offset;

    public YAxisNavigation(Board world, VoxelCoordinate start, int offset) {
        super(world);
        this.world = world;
        this.start = Objects.requireNonNull(start);
        this.offset = offset;
    }

    @Override
    public Search createSearch() {
        return new YAxisSearch(world, start, offset);
    }

    @Override
    public TilePlacement plan(CoordinateKey tile) {
        final Board world = this.world;
        // The step equals offset, because the MoveValidator constructor stores its third argument
        // as step.
        final int step = new MoveValidator(world,
                start, offset).step;
        final Set<VoxelCoordinate> cells = search();
        final int size = cells.size();
        final ArrayList<VoxelCoordinate> above = new ArrayList<>(size);

        for (VoxelCoordinate coordinate : cells) {
            final VoxelCoordinate candidate = new VoxelCoordinate(
                    coordinate.x,
                    coordinate.y + step,
                    coordinate.z);
            if (null == world.getCell(candidate)) {
                above.add(candidate);
            }
        }
        // Null, rather than an empty placement, signals that there is nothing to place.
        if (above.isEmpty()) {
            return null;
        }
        return new UniformTilePlacements(above, tile);
    }

    // Collects the connected cells of one layer from which a step by offset is allowed.
    private Set<VoxelCoordinate> search() {
        MoveValidator validator = new MoveValidator(world,
                start, offset);
        int step = validator.step;
        // Only an offset of 1 is searched; any other value returns an empty set, which makes plan
        // return null.
        if (offset != 1) {
            return Collections.emptySet();
        }
        VoxelCoordinate next = new VoxelCoordinate(
                start.x, start.y + offset, start.z);
        // The start must itself pass canMove: it has to lie on layer height minus one, sit within
        // the x and z bounds, be free, and be enterable toward the cell above.
        if (!validator.canMove(start, next)) {
            return Collections.emptySet();
        }
        int maxCells = 100000;
        HashSet<VoxelCoordinate> visited = new HashSet<>();
        LinkedList<VoxelCoordinate> pending = new LinkedList<>();
        pending.add(start);

        for (int i = 0; i < maxCells; i++) {
            VoxelCoordinate coordinate = pending.poll();
            if (coordinate == null) {
                break;
            }
            if (visited.contains(coordinate)) {
                continue;
            }
            int y = coordinate.y;
            int x = coordinate.x;
            int z = coordinate.z;
            VoxelCoordinate above = new VoxelCoordinate(
                    x, y + step, z);
            if (!validator.canMove(coordinate, above)) {
                continue;
            }
            if (null != validator.world.getCell(above)) {
                continue;
            }
            visited.add(coordinate);
            // Neighbours stay on the same layer, so the fill covers one horizontal patch, and the
            // cap of 100000 polls bounds the work.
            pending.add(new VoxelCoordinate(x + 1, y, z));
            pending.add(new VoxelCoordinate(x - 1, y, z));
            pending.add(new VoxelCoordinate(x, y, z + 1));
            pending.add(new VoxelCoordinate(x, y, z - 1));
        }
        return visited;
    }

    static {
        ClassInitRegistry.register(YAxisNavigation.class);
    }
}
