/*
 * Wraps an Android JsonReader over a character stream, so an entry can be read and closed as one
 * Closeable.
 */
package parser;

import android.util.JsonReader;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON entry; closing it closes the reader.
 */
public final class EntryParser implements Closeable {
    public final JsonReader reader;

    public EntryParser(Reader input) {
        this.reader = new JsonReader(input);
    }

    public void skipValue() throws IOException {
        // Skips the whole next value, including any nested arrays and objects.
        reader.skipValue();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
