/*
 * Whole-file copies. The stream form opens and closes the input itself. The file form opens the
 * destination, reuses the stream form and closes only what it opened.
 */
package archive;

import util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a whole file into a stream or into another file.
 */
public final class ArchiveReader {
    private ArchiveReader() {}

    /** Copies the file into out; out stays open. */
    public static void copy(File file, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            StreamUtils.copy(in, out);
        } finally {
            // The input is closed whether or not the copy throws.
            StreamUtils.closeQuietly(in);
        }
    }

    /** Copies the file to destination, replacing what it held. */
    public static void copy(File file, File destination) throws IOException {
        // FileOutputStream creates the destination, or truncates it if it already exists, before
        // the copy starts.
        OutputStream out = new FileOutputStream(destination);
        try {
            copy(file, out);
        } finally {
            StreamUtils.close(out);
        }
    }
}
