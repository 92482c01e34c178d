/*
 * Builds the default palette once, when the class loads, and converts a file's RGBA chunk values
 * into ARGB colours.
 */
package vox;

/**
 * The 256 colours of a file, turned from the chunk's little-endian 0xAABBGGRR into Android's ARGB.
 */
public final class Palette {
  /**
   * The palette of a file without an RGBA chunk, as the public .vox format description gives it:
   * index 0 empty, then a 6x6x6 colour cube without black, then ten shades each of red, green, blue
   * and grey.
   */
  public static final int[] DEFAULT_PALETTE = new int[256];

  static {
    // Starting at 1 leaves index 0 as 0; each channel steps through 255, 204, 153, 102, 51 and 0,
    // and skipping black leaves 215 cube colours at indices 1 to 215, white first.
    int index = 1;
    for (int red = 0xff; red >= 0; red -= 0x33) {
      for (int green = 0xff; green >= 0; green -= 0x33) {
        for (int blue = 0xff; blue >= 0; blue -= 0x33) {
          if (red != 0 || green != 0 || blue != 0) {
            DEFAULT_PALETTE[index++] = 0xff000000 | blue << 16 | green << 8 | red;
          }
        }
      }
    }
    int[] shades = {0xee, 0xdd, 0xbb, 0xaa, 0x88, 0x77, 0x55, 0x44, 0x22, 0x11};
    // Shifts 0, 8 and 16 give red, green and blue shades at indices 216 to 245, packed like the
    // chunk with red in the low byte; the greys then fill 246 to 255.
    for (int shift = 0; shift <= 16; shift += 8) {
      for (int shade : shades) {
        DEFAULT_PALETTE[index++] = 0xff000000 | shade << shift;
      }
    }
    for (int shade : shades) {
      DEFAULT_PALETTE[index++] = 0xff000000 | shade << 16 | shade << 8 | shade;
    }
  }

  public final int[] colors;

  public Palette(int[] rgba) {
    colors = new int[rgba.length];
    for (int i = 0; i < rgba.length; i++) {
      int value = rgba[i];
      // Alpha and green stay; red and blue swap places.
      colors[i] = (value & 0xff00ff00) | (value & 0xff) << 16 | (value >>> 16) & 0xff;
    }
  }
}
