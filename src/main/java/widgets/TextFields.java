/*
 * Replaces a field's text and moves the cursor to its end.
 */
package widgets;

import android.widget.EditText;

public final class TextFields {
    private TextFields() {}

    /** Sets the text and puts the cursor after it. */
    public static void setText(EditText editText, CharSequence text) {
        editText.setText(text);
        // Runs after setText, so the index is the new length, for example 3 for "abc".
        editText.setSelection(editText.length());
    }
}
