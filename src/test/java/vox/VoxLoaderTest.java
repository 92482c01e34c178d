/*
 * Tests VoxLoader on the bundled sample and on small VOX images built in memory, which reach the
 * loader through a Resources whose openRawResource returns a stream over the given bytes. ints
 * packs little-endian ints, chunk puts them under a tag with a 12-byte header, and file puts a
 * 20-byte head in front of the chunks: magic, version and a MAIN chunk sized to hold them. The
 * cases cover the sample's model and palette, the default palette, and ParseException on bad
 * input.
 */
package vox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import app.resources.RawResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoxLoaderTest {
  private static Resources resources() {
    return RuntimeEnvironment.getApplication().getResources();
  }

  private static byte[] chunk(String tag, byte[] content) {
    // The header is tag, content size, then children size. A four-letter ASCII tag fills exactly 4
    // bytes, so chunk("SIZE", ints(1, 1, 1)) is 12 + 12 = 24 bytes.
    ByteBuffer buffer = ByteBuffer.allocate(12 + content.length).order(ByteOrder.LITTLE_ENDIAN);
    buffer.put(tag.getBytes()).putInt(content.length).putInt(0).put(content);
    return buffer.array();
  }

  private static byte[] file(String magic, int version, byte[]... chunks) {
    ByteArrayOutputStream children = new ByteArrayOutputStream();
    // Chunks keep their argument order, and the voxels-before-SIZE case below relies on that
    // order.
    for (byte[] c : chunks) {
      children.writeBytes(c);
    }
    ByteBuffer head = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
    // MAIN's own content size is 0 and its children size is the sum of the chunk lengths, so one
    // SIZE chunk gives 24 and a 44-byte file.
    head.put(magic.getBytes()).putInt(version).put("MAIN".getBytes()).putInt(0).putInt(children.size());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(head.array());
    out.writeBytes(children.toByteArray());
    return out.toByteArray();
  }

  private static byte[] ints(int... values) {
    ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
    for (int v : values) {
      buffer.putInt(v);
    }
    return buffer.array();
  }

  /** Loads bytes through VoxLoader.load as if they were a raw resource. */
  @SuppressWarnings("deprecation")
  private static LoadResult load(byte[] bytes) throws Exception {
    Resources base = resources();
    // Only openRawResource is overridden, so any id yields a fresh stream over the same bytes.
    // This Resources constructor is the deprecated one that the annotation silences.
    Resources fake = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
      @Override
      public InputStream openRawResource(int id) {
        return new ByteArrayInputStream(bytes);
      }
    };
    return VoxLoader.load(new RawResource(fake, 1));
  }

  @Test
  public void bundledSampleLoadsItsModelAndPalette() throws Exception {
    LoadResult result = VoxLoader.load(new RawResource(resources(), 0x7f100000));

    List<Model> models = (List<Model>) result.models;
    assertEquals(1, models.size());
    Model model = models.get(0);
    assertEquals(2, model.width);
    assertEquals(2, model.height);
    assertEquals(3, model.depth);
    int[][] expected = {{0, 0, 0, 1}, {1, 0, 0, 2}, {0, 1, 0, 3}};
    int i = 0;
    for (Voxel v : (List<Voxel>) model.voxels) {
      assertArrayEquals(expected[i++], new int[] {v.x, v.y, v.z, v.colorIndex});
    }
    // This catches too few voxels; too many would already fail above on expected[3] with
    // ArrayIndexOutOfBoundsException.
    assertEquals(3, i);
    int[] colors = ((Palette) result.palette).colors;
    assertEquals(256, colors.length);
    // The chunk's first entry, bytes e5 2d 2d ff, is colour 1 in ARGB.
    assertEquals(0xffe52d2d, colors[1]);
  }

  @Test
  public void fileWithoutPaletteUsesTheDefaultPalette() throws Exception {
    // ints(1, 0x05000000) is a count of one and one voxel whose last little-endian byte, 05, is
    // the colour index checked below.
    byte[] bytes = file("VOX ", 200, chunk("SIZE", ints(1, 1, 1)), chunk("XYZI", ints(1, 0x05000000)));

    LoadResult result = load(bytes);

    int[] colors = ((Palette) result.palette).colors;
    assertEquals(0, colors[0]);
    assertEquals(0xffffffff, colors[1]);
    assertEquals(0xffffffcc, colors[2]);
    assertEquals(0xffee0000, colors[216]);
    assertEquals(0xff111111, colors[255]);
    assertEquals(5, ((Voxel) ((List<Model>) result.models).get(0).voxels.get(0)).colorIndex);
  }

  @Test
  public void badMagicVersionOrChunkRaisesParseException() {
    byte[] size = chunk("SIZE", ints(1, 1, 1));
    assertThrows(ParseException.class, () -> load(file("VOY ", 150, size)));
    // Version 151 fails here, although 200 loads in the test above.
    assertThrows(ParseException.class, () -> load(file("VOX ", 151, size)));
    assertThrows(ParseException.class, () -> load(file("VOX ", 150, chunk("SIZE", ints(1, 1)))));
    // Voxels without a SIZE before them.
    assertThrows(ParseException.class, () -> load(file("VOX ", 150, chunk("XYZI", ints(0)))));
  }
}
