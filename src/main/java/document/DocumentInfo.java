/*
 * Reads the display name and size columns from an OpenableColumns query row.
 */
package document;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * The name and size of a document, read from the current row of a query on its URI.
 */
public final class DocumentInfo {
    public final Uri uri;
    public final String displayName;
    /** Null when the provider does not know the size. */
    public final Long size;

    public DocumentInfo(Uri uri, Cursor cursor) {
        this.uri = uri;
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // getColumnIndex gives -1 for a missing column; a missing column or a NULL value yields
        // null.
        displayName = nameIndex < 0 || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        // The same rule applies; the cursor must already be on the row.
        size = sizeIndex < 0 || cursor.isNull(sizeIndex) ? null : cursor.getLong(sizeIndex);
    }
}
