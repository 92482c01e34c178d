/*
 * Wires one click listener onto many views in a single call; an empty argument list does nothing.
 */
package views;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {}

    /** Sets one click listener on every view given. */
    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
