/*
 * Caches a row's text view so that binding skips the lookup each time.
 */
package ui;

import android.view.View;
import android.widget.TextView;

/**
 * The text view of a one-line spinner row.
 */
public final class DropdownHolder {
    public final TextView text;

    public DropdownHolder(View view) {
        text = view.findViewById(android.R.id.text1);
    }
}
