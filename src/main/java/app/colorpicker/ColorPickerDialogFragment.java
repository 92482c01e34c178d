/*
 * Builds the color picker dialog and keeps the user's pending choice in selectedColor across
 * recreation. onCreate restores that choice from saved state before onCreateDialog runs.
 * onCreateDialog finds a PickerController and attaches the OK handler, and it leaves the swatch
 * panels to PickerShowListener, which runs once the dialog's views exist.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velderia.viaduct.R;

import tile.TileStyle;
import util.ClassInitRegistry;

public final class ColorPickerDialogFragment extends DialogFragment {
    static {
        ClassInitRegistry.register(ColorPickerDialogFragment.class);
    }

    /**
     * Null on first creation; PickerShowListener then fills it from the picker state, and
     * ColorConfirmListener reads it on OK.
     */
    public TileStyle selectedColor;
    public ColorPanel recentPanel;
    public ColorPanel stockPanel;
    public static final String TAG = ColorPickerDialogFragment.class.getName();

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The key must match the one read back in onCreate.
        bundle.putSerializable("selectedColor", this.selectedColor);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_ColorSwatches);
        // The picker comes from the parent fragment, else from the activity
        Object parent = this.getParentFragment();
        PickerProvider provider = null;
        if(!(parent instanceof PickerProvider)) {
            if(!(this.getActivity() instanceof PickerProvider)) {
                provider = null;
            }
            else {
                parent = this.getActivity();
                provider = (PickerProvider)parent;
            }
        }
        else {
            provider = (PickerProvider)parent;
        }

        PickerController pickerController = provider == null ? null : provider.getPicker();
        // Without a provider or a controller, the dialog is returned with no content view and no
        // buttons.
        if(pickerController == null) {
            return builder.create();
        }

        builder.setView(R.layout.event_picker);

        ColorConfirmListener confirmListener = new ColorConfirmListener(this, pickerController);
        builder.setPositiveButton(builder.getContext().getText(android.R.string.ok), confirmListener);
        // Cancel has no listener, so dismissing leaves the picker state untouched.
        builder.setNegativeButton(builder.getContext().getText(android.R.string.cancel), null);

        AlertDialog alertDialog = builder.create();

        PickerShowListener showListener = new PickerShowListener(this, alertDialog, pickerController.model);
        alertDialog.setOnShowListener(showListener);
        return alertDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment gets null here. A recreated one gets its earlier pending choice, which
        // then wins over the state's color when the dialog is shown.
        this.selectedColor = savedInstanceState == null ? null : ((TileStyle)savedInstanceState.getSerializable("selectedColor"));
    }
}
