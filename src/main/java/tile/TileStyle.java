/*
 * A colour value object compared by its ARGB int, usable as a map key.
 */
package tile;

import java.io.Serializable;

/**
 * The colour of a tile (a voxel). Two styles are equal when their colours are.
 */
public class TileStyle implements Serializable {
    public final int argb;

    public TileStyle(int argb) {
        this.argb = argb;
    }

    public final int argb() {
        return argb;
    }

    @Override
    public final boolean equals(Object o) {
        // Final, so every subclass compares by colour: RgbTileStyle(255, 0, 0) equals
        // TileStyle(0xFFFF0000), and both hash to the same value.
        return o instanceof TileStyle && ((TileStyle) o).argb == argb;
    }

    @Override
    public final int hashCode() {
        return argb;
    }
}
