/*
 * Static pass-throughs: cursor reads by column index, with no name lookup of their own, plus theme
 * colour lookup and layering delegated to MaterialColors.
 */
package app.value;

import android.content.Context;
import android.database.Cursor;

import com.google.android.material.color.MaterialColors;

/** Reads cursor columns by position, and theme colours. */
public final class Values {
    private Values() {}

    public static long getLong(Cursor cursor, int column) {
        // column is the zero-based position of the column in the cursor's result.
        return cursor.getLong(column);
    }

    public static String getString(Cursor cursor, int column) {
        return cursor.getString(column);
    }

    /**
     * The color the theme gives the attribute, or defaultValue when the theme has none.
     */
    public static int resolveInt(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    /**
     * Draws overlay over background at the given alpha fraction of the overlay's own alpha.
     */
    public static int mixColor(int background, int overlay, float fraction) {
        // Example: with fraction 0.5 and an opaque overlay, the overlay is composited at half
        // alpha.
        return MaterialColors.layer(background, overlay, fraction);
    }
}
