/*
 * Gives an export's file extension; the version argument does not change it.
 */
package format;

/**
 * The file name extension of an export.
 */
public final class FileExtensions {
    private FileExtensions() {}

    /** Every export version writes a ZIP archive. */
    public static String getExtension(int version) {
        return ".zip";
    }
}
