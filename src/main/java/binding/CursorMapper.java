/*
 * One-method mapper from the cursor's current row to a result object.
 */
package binding;

import android.database.Cursor;

/** Turns the cursor's current row into one result. */
public interface CursorMapper {
    Object map(Cursor cursor);
}
