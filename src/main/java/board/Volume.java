/*
 * Six getters giving a board's box extent along each axis.
 */
package board;

/**
 * The box a board spans, in cells: mins inclusive, maxes exclusive.
 */
public interface Volume {
    int getMinX();
    int getMinY();
    int getMinZ();
    int getMaxX();
    int getMaxY();
    int getMaxZ();
}
