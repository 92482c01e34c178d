/*
 * Copies input streams into files.
 */
package fileio;

import util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes to files.
 */
public final class FileOutputs {
    private FileOutputs() {}

    /**
     * A file as the destination of a write.
     */
    public static final class Sink {
        public final File file;
        public final WriteOption[] options;

        public Sink(File file, WriteOption... options) {
            this.file = file;
            this.options = options;
        }

        /** Copies the stream to the file, replacing it; returns the number of bytes written. The stream stays open. */
        public long writeFrom(InputStream input) throws IOException {
            // FileOutputStream creates the file, or truncates it if it exists.
            OutputStream output = new FileOutputStream(file);
            try {
                return StreamUtils.copy(input, output);
            } finally {
                // Closed in finally, so the file is released even when the copy throws; the input
                // stream is the caller's to close.
                output.close();
            }
        }
    }
}
