/*
 * Null-tolerant close helpers and a stream copy; closeQuietly reuses close, so null handling lives
 * in one place.
 */
package util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
  private StreamUtils() {}

  /** Closes the stream and lets its IOException through; a null stream is skipped. */
  public static void close(Closeable stream) throws IOException {
    if (stream != null) {
      stream.close();
    }
  }

  /** Closes the stream, ignoring a failure; a null stream is skipped. */
  public static void closeQuietly(Closeable stream) {
    try {
      close(stream);
    } catch (IOException ignored) {
      // Nothing more can be done with a stream that fails to close.
    }
  }

  /** Copies the rest of in to out and flushes out; returns the number of bytes. Both stay open. */
  public static long copy(InputStream in, OutputStream out) throws IOException {
    // An 8 KB buffer: a 20000-byte stream read in full buffers takes reads of 8192, 8192 and 3616
    // bytes, and the next read's -1 ends the loop.
    byte[] buffer = new byte[8192];
    // A long total, so copies past 2 GB do not overflow the count.
    long total = 0;
    int count;
    while ((count = in.read(buffer)) != -1) {
      out.write(buffer, 0, count);
      total += count;
    }
    out.flush();
    return total;
  }
}
