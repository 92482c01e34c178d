/*
 * Breadth-first flood fill over board cells. Subclasses choose which neighbours to queue through
 * expand and which cell to probe through advance. search keeps a cell only if it holds the same
 * key as the start cell and its advanced cell is empty. The result is a connected patch of one
 * tile whose side facing the advance direction is open.
 */
package app.pathing;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import board.Board;
import board.BoardView;
import util.ClassInitRegistry;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;

public abstract class Search {

    public final Board world;
    public final boolean requireSameTile;
    public final VoxelCoordinate start;

    public Search(Board world, VoxelCoordinate start) {
        this.world = world;
        this.start = start;
        requireSameTile = true;
    }

    // Flood fill from the start cell over occupied cells whose advanced neighbour is free.
    public final Set<VoxelCoordinate> search() {
        final BoardView world = this.world;
        final CoordinateKey startKey = world.getCell(this.start);
        // An empty start cell gives an empty set before any queue work is done.
        if (null == startKey) {
            return Collections.emptySet();
        }
        final int maxCells = 100000;
        final boolean requireSameTile = this.requireSameTile;
        final HashSet<VoxelCoordinate> visited = new HashSet<>();
        final LinkedList<VoxelCoordinate> pending = new LinkedList<>();
        pending.add(this.start);

        // The cap counts every poll, including duplicates and rejected cells, so a large patch can
        // stop growing before the queue drains.
        for (int i = 0; i < maxCells; i++) {
            VoxelCoordinate coordinate = pending.poll();
            if (coordinate == null) {
                break;
            }
            if (visited.contains(coordinate)) {
                continue;
            }
            CoordinateKey key = world.getCell(coordinate);
            if (null == key) {
                continue;
            }
            if (requireSameTile) {
                if (!key.equals(startKey)) {
                    continue;
                }
            }
            // Example: with an x-advance of 1, a cell at (4,0,2) is kept only when (5,0,2) is
            // empty.
            final VoxelCoordinate advance = this.advance(coordinate);
            if (null != world.getCell(advance)) {
                continue;
            }
            visited.add(coordinate);
            this.expand(pending, coordinate);
        }
        return visited;
    }

    public abstract void expand(LinkedList<VoxelCoordinate> pending, VoxelCoordinate coordinate);
    public abstract VoxelCoordinate advance(VoxelCoordinate coordinate);

    static {
        ClassInitRegistry.register(Search.class);
    }
}
