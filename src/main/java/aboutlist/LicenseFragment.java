/*
 * Builds the licence dialog from two string resources each time the fragment creates its dialog.
 */
package aboutlist;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velderia.viaduct.R;

/**
 * Dialog with the licences of the libraries the app ships.
 */
public final class LicenseFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The OK button has no listener, so tapping it only dismisses the dialog.
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.txt_licenseinfo)
				.setMessage(R.string.txt_license_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
