package util;

import java.io.Closeable;
import java.io.IOException;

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
}
