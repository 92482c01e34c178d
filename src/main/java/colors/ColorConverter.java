/*
 * Sets the alpha byte to 0xff, so 0x00ff0000 becomes 0xffff0000.
 */
package colors;

/**
 * Turns a tile colour into the colour a view shows: always opaque.
 */
public final class ColorConverter {
    private ColorConverter() {}

    public static int toArgb(int argb) {
        return 0xff000000 | argb;
    }
}
