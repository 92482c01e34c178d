/*
 * Handles the picker dialog's OK button by copying the fragment's chosen color into the shared
 * picker state and the model's options. It then repaints the preview view with that color.
 */
package app.colorpicker;

import android.content.DialogInterface;

import colors.ColorConverter;
import tile.TileStyle;

public final class ColorConfirmListener implements DialogInterface.OnClickListener {
    public final PickerController controller;
    public final ColorPickerDialogFragment fragment;

    public ColorConfirmListener(ColorPickerDialogFragment dialog, PickerController controller) {
        super();

        this.fragment = dialog;
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorPickerDialogFragment fragment = this.fragment;
        PickerController controller = this.controller;

        PickerModel model = controller.model;
        model.state.selectedColor = fragment.selectedColor;
        model.options.setStockColor(fragment.selectedColor);

        PickerViewHolder viewHolder = controller.viewHolder;
        // The view holder's model is the same instance as controller.model, since PickerController
        // hands one model to both, so this reads the color just stored; null leaves the preview
        // unchanged.
        TileStyle selectedColor = viewHolder.model.state.selectedColor;
        if(selectedColor != null) {
            int previewColor = ColorConverter.toArgb(selectedColor.argb());
            viewHolder.preview.setBackgroundColor(previewColor);
        }
    }
}
