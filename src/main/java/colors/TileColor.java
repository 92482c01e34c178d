/*
 * A tile style built directly from a packed ARGB integer.
 */
package colors;

import tile.TileStyle;

/**
 * A tile colour read as a 32-bit ARGB value.
 */
public final class TileColor extends TileStyle {
    public TileColor(int argb) {
        super(argb);
    }
}
