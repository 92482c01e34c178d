/*
 * Show listener that, once the AlertDialog appears, attaches a type-0 DialogClickListener to its
 * dialog_ok view, so a tap dismisses the fragment.
 */
package ui.workspace;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velderia.viaduct.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {

	public final ConfirmDialogFragment fragment;
	public final AlertDialog dialog;

	public DialogShowListener(ConfirmDialogFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		ConfirmDialogFragment frag = this.fragment;
		// getClass() throws NullPointerException on a null fragment before any view lookup.
		frag.getClass();
		View button = this.dialog.findViewById(R.id.dialog_ok);
		// If the layout lacks dialog_ok, no click handler is attached.
		if (button != null) {
			DialogClickListener listener = new DialogClickListener(0, frag);
			button.setOnClickListener(listener);
		}
	}
}
