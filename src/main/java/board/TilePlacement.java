/*
 * An edit that can be applied to a board and reverted, together with the colour it places.
 */
package board;

import tile.TileStyle;

/**
 * One reversible edit of a board.
 */
public interface TilePlacement {
    void apply(Board board);

    void revert(Board board);

    /** The colour the edit puts down, or null when it puts none. */
    TileStyle style();
}
