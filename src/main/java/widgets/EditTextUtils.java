/*
 * Clears an EditText's existing Editable in place instead of setting new text.
 */
package widgets;

import android.widget.EditText;

public final class EditTextUtils {
    private EditTextUtils() {}

    /** Empties the field; its text watchers see the change. */
    public static void clearInput(EditText editText) {
        editText.getText().clear();
    }
}
