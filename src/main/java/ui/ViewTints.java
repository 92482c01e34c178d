/*
 * Static helpers that attach views to their owners.
 */
package ui;

import android.view.View;

/**
 * Joins views to the screen that owns them.
 */
public final class ViewTints {
    /** The tint a view keeps when none is set. */
    public static final int defaultTint = 0;

    private ViewTints() {}

    /** Sends the view's clicks to the listener. */
    public static void applyTo(View.OnClickListener listener, View view) {
        // Replaces any click listener the view had before.
        view.setOnClickListener(listener);
    }
}
