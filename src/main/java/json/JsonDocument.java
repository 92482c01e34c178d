/*
 * Wraps an android.util.JsonWriter around a writer and exposes only names and long values. Objects
 * and arrays must be opened through jsonWriter directly, and close hands on to the JsonWriter,
 * which also closes the writer.
 */
package json;

import android.util.JsonWriter;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;

/**
 * A compact JSON document written to a writer; closing it closes the writer.
 */
public final class JsonDocument implements Closeable {
    public final JsonWriter jsonWriter;

    public JsonDocument(Writer writer) {
        this.jsonWriter = new JsonWriter(writer);
    }

    public void writeName(String name) throws IOException {
        jsonWriter.name(name);
    }

    public void writeInt(long value) throws IOException {
        jsonWriter.value(value);
    }

    @Override
    public void close() throws IOException {
        jsonWriter.close();
    }
}
