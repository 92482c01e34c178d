/*
 * Wraps a Material text field. editText is taken from the layout once, at construction, so it is
 * null if the layout had no EditText then. refresh only redraws the end icon.
 */
package app.textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The password-toggle end icon of a Material text field. */
public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    /** Redraws the toggle icon for the field's new state. */
    public void refresh() {
        layout.refreshEndIconDrawableState();
    }
}
