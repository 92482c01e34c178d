package vox;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads an exact number of bytes from the wrapped stream, which must be an InputStream.
 */
public final class ExactReader {
  public final InputStream stream;

  public ExactReader(InputStream stream) {
    this.stream = stream;
  }

  public byte[] readFully(int length) throws IOException {
    InputStream input = this.stream;
    byte[] buffer = new byte[Math.min(length, 8192)];
    int filled = 0;
    while (filled < length) {
      if (filled == buffer.length) {
        // Doubling capped at length makes the returned array exactly length long; 20000 grows
        // 8192, 16384, 20000.
        buffer = Arrays.copyOf(buffer, (int) Math.min((long) length, buffer.length * 2L));
      }
      int count = input.read(buffer, filled, buffer.length - filled);
      if (count < 0) {
        // End of stream before length bytes arrive is an error, never a short result.
        throw new IOException();
      }
      filled += count;
    }
    return buffer;
  }
}
