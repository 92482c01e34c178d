/*
 * Base for per-axis navigators: each subclass builds its own Search, and plan yields no placement
 * unless a subclass overrides it.
 */
package app.pathing;

import java.util.Objects;

import board.Board;
import board.TilePlacement;
import util.ClassInitRegistry;
import app.voxel2.CoordinateKey;

public abstract class Navigation {

    public final Board world;

    public Navigation(Board world) {
        this.world = Objects.requireNonNull(world);
    }

    public abstract Search createSearch();

    /**
     * The default returns no placement.
     */
    public TilePlacement plan(@SuppressWarnings("unused") CoordinateKey tile) {
        return null;
    }

    static {
        ClassInitRegistry.register(Navigation.class);
    }
}
