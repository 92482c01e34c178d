/*
 * Dialog fragment that shows the dialog_info layout in a themed AlertDialog. Once the dialog is
 * shown, DialogShowListener wires its OK view to dismiss this fragment.
 */
package ui.workspace;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velderia.viaduct.R;

public final class ConfirmDialogFragment extends DialogFragment {

	public static final int DEFAULT_STYLE = 0;

	@Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.AppTheme_InfoDialog);
        builder.setView(R.layout.dialog_info);
        AlertDialog dialog = builder.create();
        // The dialog_ok lookup is deferred to the show callback, when the dialog's layout views
        // exist.
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        return dialog;
    }
}
