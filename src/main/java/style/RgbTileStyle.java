/*
 * Packs three channel values into an opaque ARGB tile style.
 */
package style;

import tile.TileStyle;

/**
 * An opaque tile colour from its red, green and blue parts (0 to 255).
 */
public final class RgbTileStyle extends TileStyle {
    public RgbTileStyle(int red, int green, int blue) {
        // Each part keeps only its low eight bits, so (255, 128, 0) gives 0xFFFF8000.
        super(0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff));
    }
}
