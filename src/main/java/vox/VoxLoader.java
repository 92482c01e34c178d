/*
 * Loads a voxel file from a raw resource. The stream is buffered, parsed by VoxParser into a flat
 * chunk list and closed, and then the chunks are walked in file order. A SIZE chunk sets pending
 * dimensions that the next XYZI chunk consumes to build one Model, so every XYZI needs its own
 * preceding SIZE. An RGBA chunk replaces the palette, with the last one winning, and other tags
 * are skipped. A malformed chunk raises ParseException.
 */
package vox;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.resources.RawResource;
import util.StreamUtils;

public final class VoxLoader {
  /**
   * A failed condition aborts the whole load, so no partial result is returned.
   */
  public static void check(boolean condition) throws ParseException {
    if (!condition) {
      throw new ParseException();
    }
  }

  public static LoadResult load(RawResource resource) throws ParseException, IOException {

    InputStream stream = resource.open();

    BufferedInputStream bufferedStream;
    try {
      bufferedStream = new BufferedInputStream(stream);
    } catch (RuntimeException | Error e) {
      // If wrapping fails, nothing else would close the raw stream, so it is closed here.
      StreamUtils.closeQuietly(stream);
      throw e;
    }

    ChunkList chunks;
    try {
      chunks = (new VoxParser.FileParser(bufferedStream)).parse();
    } catch (Throwable parseError) {
      try {
        bufferedStream.close();
      } catch (Throwable closeError) {
        // A close failure is attached as suppressed, so the parse error stays the one thrown.
        parseError.addSuppressed(closeError);
      }

      throw parseError;
    }

    // The stream is closed before decoding, which works only on in-memory chunk bytes.
    bufferedStream.close();

    List<Model> models = new ArrayList<Model>();

    Size size = null;
    int[] colors = null;
    Iterator<Chunk> iterator = ((List)chunks.chunks).iterator();

    while(true)
    {
      while(iterator.hasNext()) {
        Chunk chunk = iterator.next();
        if ("SIZE".equals(chunk.tag)) {
          // SIZE content is three little-endian ints (width, height, depth), each of which must be
          // positive.
          check(chunk.content.length == 12);
          check(chunk.extra.length == 0);
          ByteBuffer sizeBuffer = ByteBuffer.wrap(chunk.content).order(ByteOrder.LITTLE_ENDIAN);
          int width = sizeBuffer.getInt();
          int height = sizeBuffer.getInt();
          int depth = sizeBuffer.getInt();
          check(width > 0);
          check(height > 0);
          check(depth > 0);
          size = new Size(width, height, depth);
        } else if ("XYZI".equals(chunk.tag)) {
          // An XYZI chunk without an unused SIZE before it is rejected.
          check(size != null);
          check(chunk.content.length >= 4);
          ByteBuffer voxelBuffer = ByteBuffer.wrap(chunk.content).order(ByteOrder.LITTLE_ENDIAN);
          int voxelCount = voxelBuffer.getInt();
          check(voxelCount >= 0);
          // A count int plus four bytes per voxel, so 3 voxels need 16 bytes. The long arithmetic
          // keeps a huge count from overflowing int and passing the check.
          check(chunk.content.length == (voxelCount + 1L) * 4);
          check(chunk.extra.length == 0);
          Voxel[] voxels = new Voxel[voxelCount];
          int index = 0;

          while (index < voxelCount) {
            // Masking reads each byte as unsigned, giving 0 to 255.
            int x = voxelBuffer.get() & 255 ;
            int y = voxelBuffer.get() & 255;
            int z = voxelBuffer.get() & 255;
            int colorIndex = voxelBuffer.get() & 255;
            voxels[index] = new Voxel(x, y, z, colorIndex);
            ++index;
          }

          Model model = new Model(size.width, size.height, size.depth, voxels);
          models.add(model);
          // Clearing size makes each SIZE apply to exactly one XYZI.
          size = null;
        } else if ("RGBA".equals(chunk.tag)) {
          // The chunk holds exactly 256 four-byte colors.
          check(chunk.content.length == 1024);
          check(chunk.extra.length == 0);
          ByteBuffer paletteBuffer = ByteBuffer.wrap(chunk.content).order(ByteOrder.LITTLE_ENDIAN);
          int[] paletteColors = new int[256];
          // Colors 1..255 come first; the last entry of the chunk becomes color 0.
          paletteBuffer.asIntBuffer().get(paletteColors, 1, 255);
          ((Buffer) paletteBuffer).position(paletteBuffer.position() + 4 * 255);
          // The int view reads in the buffer's little-endian order but leaves its position at 0,
          // hence the manual skip of 1020 bytes. This read then takes bytes 1020 to 1023.
          paletteColors[0] = paletteBuffer.getInt();
          colors = paletteColors;
        }
      }

      Object palette;
      // With no RGBA chunk, the default palette is used.
      if (colors != null)
        palette = new Palette(colors);
      else
        palette = new Palette(Palette.DEFAULT_PALETTE);

      return new LoadResult(models, palette);
    }
  }

  /**
   * Dimensions from a SIZE chunk, held until the next XYZI chunk takes them.
   */
  public static final class Size {
    public final int width;

    public final int height;

    public final int depth;

    public Size(int width, int height, int depth) {
      this.width = width;
      this.height = height;
      this.depth = depth;
    }
  }
}
