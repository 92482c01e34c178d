/*
 * Reports a document's size by querying its uri for the "_size" column through the context's
 * ContentResolver.
 */
package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public final class SingleDocumentFile extends DocumentFile {

	public Uri uri;

	public Context context;

	public SingleDocumentFile() {}

	public final long getSize() {
		Uri self = uri;
		// uri and context are never set by the constructor. A null context throws here, outside
		// the try, so the exception reaches the caller.
		ContentResolver resolver = context.getContentResolver();
		long size = 0L;
		Cursor cursor = null;

		try {
			// If query returns null, moveToFirst throws NullPointerException. The catch below logs
			// it and the result stays 0.
			cursor = resolver.query(self, new String[]{"_size"}, null, null, null);
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				// The result is 0 when the cursor has no row or the column is null.
				size = cursor.getLong(0);
			}
		} catch (Exception e) {
			Log.w("DocumentFile", "Failed query: " + e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (RuntimeException r) {
					// Runtime failures from close are rethrown. Checked ones are dropped.
					throw r;
				} catch (Exception e) {}
			}

		}
		return size;
	}
}
