/*
 * Links a Material text field to its EditText, so the end icon is shown or hidden from the field's
 * length.
 */
package widget.text;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a Material text field. */
public final class ClearButtonHandler {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearButtonHandler(TextInputLayout layout) {
        this.layout = layout;
        // The EditText is read once, here, so the handler must be built after the layout holds
        // one.
        this.editText = layout.getEditText();
    }

    /** Shows the icon only while the field holds text. */
    public void refreshState() {
        layout.setEndIconVisible(editText.length() > 0);
    }
}
