/*
 * Copies the source's cells into a new HashMap, so tile edits here leave the source's map alone.
 * The bounds, cell keys and values are still shared with the source.
 */
package app.scene.render;

import board.Board;

import java.util.HashMap;

/**
 * The scene's own copy of a board: the GL thread edits it while the screen keeps the original.
 */
public final class BoardSource extends Board {
    public BoardSource(Board source) {
        super(source.bounds, new HashMap<>(source.cells));
    }
}
