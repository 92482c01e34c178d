/*
 * Maps a stored export version number to a job type: version 1 gives JSON (0), and any other
 * version gives UNKNOWN (-1).
 */
package app.format;

/**
 * Maps an export version to the kind of job that writes it: 0 is the JSON archive.
 */
public final class ExportFormats {
    public static final int JSON = 0;
    public static final int UNKNOWN = -1;

    private ExportFormats() {}

    public static int typeOf(int version) {
        return version == 1 ? JSON : UNKNOWN;
    }
}
