/*
 * Routes clicks from two kinds of views through one listener, with the constructor's id choosing
 * how owner is cast. Id 0 treats owner as a PickerViewHolder and, when its helper allows, shows a
 * new ColorPickerDialogFragment on the controller's fragment manager under the fragment's TAG. Any
 * other id treats owner as a PasswordToggleDelegate and flips its edit text between hidden and
 * shown password text.
 */
package app.colorpicker;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.textfield.PasswordToggleDelegate;
import util.ClassInitRegistry;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Cast in onClick to PickerViewHolder when id is 0 and to PasswordToggleDelegate otherwise, so
     * the pair must match at construction or the cast throws ClassCastException.
     */
    public final Object owner;
    public final int id;

    public ClickActionListener(int id, Object owner) {
        super();

        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TextView editText;
        switch (id) {
            case 0:
                PickerViewHolder holder = ((PickerViewHolder) owner);

                if(holder.helper.shouldProceed()) {
                    PickerController controller = holder.controller;
                    FragmentManager fragmentManager = controller.fragmentManager;
                    String tag = ColorPickerDialogFragment.TAG;
                    // The dialog gets an empty argument bundle; it finds its controller through
                    // PickerProvider when it builds itself, not from arguments.
                    ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
                    Bundle args = new Bundle();
                    dialog.setArguments(args);
                    ClassInitRegistry.showDialog(dialog, fragmentManager, tag);
                }
                break;
            default:
                PasswordToggleDelegate decorator = ((PasswordToggleDelegate) owner);

                editText = decorator.editText;
                if(editText != null) {
                    // The cursor end is saved before the transformation method is swapped and put
                    // back afterwards, so toggling keeps the cursor where it was; -1 (no
                    // selection) skips the restore.
                    int end = (editText.getSelectionEnd());
                    editText = decorator.editText;
                    // Stays null when the text is currently masked, which removes the masking;
                    // otherwise the shared password instance is applied, hiding the text.
                    PasswordTransformationMethod passwordMethod = null;
                    // Toggle between hidden and visible password text
                    if(editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        editText = decorator.editText;
                        passwordMethod = PasswordTransformationMethod.getInstance();
                    }

                    editText.setTransformationMethod(passwordMethod);
                    if(end >= 0) {
                        decorator.editText.setSelection(end);
                    }

                    decorator.refresh();
                }
                break;
        }
    }
}
