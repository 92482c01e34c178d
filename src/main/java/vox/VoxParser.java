/*
 * Reads the container layer of a voxel file. It checks the magic and a version of 150 or 200, then
 * requires a MAIN header with no content and a nonzero child size. After that it reads each
 * following chunk header with its content and child bytes into a flat list until the stream
 * reports nothing available. Bytes counted as a chunk's children stay raw in its extra array.
 */
package vox;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class VoxParser {
  public static void check(boolean condition) throws ParseException {
    if (!condition) {
      throw new ParseException();
    }
  }

  /**
   * Header of one chunk: its four-byte tag and the byte lengths of its content and children.
   */
  public static final class ChunkHeader {
    public final String tag;

    public final int contentSize;

    public final int childSize;

    public ChunkHeader(
        int contentSize,
        int childSize,
        String tag) {
      this.tag = tag;
      this.contentSize = contentSize;
      this.childSize = childSize;
    }
  }

  public static final class FileParser {
    public final ExactReader reader;

    /**
     * Collects chunks in file order, and parse hands the list to ChunkList, which copies it.
     */
    public final ArrayList chunks;

    public FileParser(BufferedInputStream stream) {
      this.reader = new ExactReader(stream);
      this.chunks = new ArrayList();
    }

    public ChunkList parse() throws ParseException, IOException {
      ExactReader input = this.reader;
      // File magic "VOX " followed by the format version.
      byte[] magic = input.readFully(4);
      check(magic[0] == 86);
      check(magic[1] == 79);
      check(magic[2] == 88);
      check(magic[3] == 32);
      int version = ByteBuffer.wrap(input.readFully(4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
      // The version is read little-endian, and any other value is rejected.
      if (version != 150 && version != 200) {
        throw new ParseException();
      } else {
        ChunkHeader h = this.readChunkHeader();
        check(h.tag.equals("MAIN"));
        check(h.contentSize == 0);
        // MAIN's children are not read as one block; the loop below reads them as top-level
        // chunks.
        check(h.childSize >= 1);

        // The loop ends once available() reports no bytes left. A chunk cut short makes readFully
        // throw IOException instead.
        while (input.stream.available() >= 1)
        {
          h = readChunkHeader();
          byte[] content = input.readFully(h.contentSize);
          byte[] extra = input.readFully(h.childSize);
          this.chunks.add(new Chunk(h.tag, content, extra));
        }
        return new ChunkList(this.chunks);
      }
    }

    public ChunkHeader readChunkHeader() throws ParseException, IOException {
      ExactReader input = this.reader;
      // The tag bytes decode with the platform default charset.
      String tag = new String(input.readFully(4));
      int contentSize = ByteBuffer.wrap(input.readFully(4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
      int childSize = ByteBuffer.wrap(input.readFully(4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
      // Negative sizes are rejected here, because readFully would otherwise fail allocating a
      // negative-length array.
      check(contentSize >= 0);
      check(childSize >= 0);
      return new ChunkHeader(contentSize, childSize, tag);
    }
  }
}
