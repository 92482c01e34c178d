/*
 * Shows a simple OK dialog through a DialogFragment. The title and message travel as serializable
 * arguments and are resolved to text only when the dialog is built.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources.TextResource;

/**
 * Shows a message dialog with an OK button; a null title or message is left out.
 */
public final class MessageDialogs {
    private MessageDialogs() {}

    public static void show(TextResource title, TextResource message, FragmentManager fragmentManager) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putSerializable("title", title);
        args.putSerializable("message", message);
        // Unlike constructor fields, arguments are restored when the fragment manager recreates
        // the dialog, for example after a rotation.
        dialog.setArguments(args);
        dialog.show(fragmentManager, "MessageDialog");
    }

    /**
     * Must stay public and static with a no-argument constructor so the framework can recreate it.
     */
    public static final class MessageDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            TextResource title = (TextResource) args.getSerializable("title");
            TextResource message = (TextResource) args.getSerializable("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            if (title != null) {
                // Resolved against the dialog's own resources, so the current locale and
                // configuration apply.
                builder.setTitle(title.resolve(getResources()));
            }
            if (message != null) {
                builder.setMessage(message.resolve(getResources()));
            }
            // With a null listener, the OK button only dismisses the dialog.
            return builder.setPositiveButton(android.R.string.ok, null).create();
        }
    }
}
