package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import tile.TileStyle;
import util.ClassInitRegistry;

/**
 * Needs a parent fragment or activity that implements PickerProvider. Without one it shows an
 * empty dialog.
 */
public final class ColorPickerDialogFragment extends androidx.fragment.app.i_2 {
    static {
        ClassInitRegistry.register(ColorPickerDialogFragment.class);
    }

    public TileStyle selectedColor;
    public ColorPanel recentPanel;
    public ColorPanel stockPanel;
    public static final String TAG = ColorPickerDialogFragment.class.getName();

    @Override
    public void D(Bundle bundle) {
        super.D(bundle);
        // The key must match the one read back in t.
        bundle.putSerializable("selectedColor", this.selectedColor);
    }

    @Override
    public Dialog S(Bundle savedInstanceState) {
        Context context = this.N();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context, R.style.AppTheme_ColorSwatches);
        // The picker comes from the parent fragment, else from the activity
        Object parent = this.z;
        PickerProvider provider = null;
        if(!(parent instanceof PickerProvider)) {
            if(!(this.g() instanceof PickerProvider)) {
                provider = null;
            }
            else {
                parent = this.g();
                provider = (PickerProvider)parent;
            }
        }
        else {
            provider = (PickerProvider)parent;
        }

        PickerController pickerController = provider == null ? null : provider.getPicker();
        // With no picker, a bare dialog is returned with no layout, buttons or show listener, so
        // no swatches are filled.
        if(pickerController == null) {
            return builder.a();
        }

        AlertController.b_2 params = builder.a;
        params.getClass();
        // This layout must contain the four containers that PickerShowListener looks up by id.
        params.o = R.layout.event_picker;

        ColorConfirmListener consumer1 = new ColorConfirmListener(this, pickerController);
        params.g = params.a.getText(android.R.string.ok);
        params.h = consumer1;
        params.i = params.a.getText(android.R.string.cancel);
        // Cancel has no listener, so dismissing leaves the model unchanged.
        params.j = null;

        androidx.appcompat.app.b_2 alertDialog = builder.a();

        // Swatches are added on show, after the layout views exist.
        PickerShowListener consumer2 = new PickerShowListener(this, alertDialog, pickerController.model);
        alertDialog.setOnShowListener(consumer2);
        return alertDialog;
    }

    @Override
    public void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
        // This is null on first creation, and onShow then falls back to the model's color.
        this.selectedColor = savedInstanceState == null ? null : ((TileStyle)savedInstanceState.getSerializable("selectedColor"));
    }
}
