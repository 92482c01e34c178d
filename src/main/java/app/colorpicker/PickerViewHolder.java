/*
 * Holds what the picker's click handler needs: the shared model, the preview view found by id in
 * the content view, a back-reference to the controller that created it, and a helper that
 * ClickActionListener consults before opening the dialog.
 */
package app.colorpicker;

import android.view.View;

import com.velderia.viaduct.R;

import util.ClassInitRegistry;
import app.voxel.VoxelFileReader;

public final class PickerViewHolder {
    static {
        ClassInitRegistry.register(PickerViewHolder.class);
    }

    public final PickerModel model;
    public final View preview;
    public final PickerController controller;

    public final VoxelFileReader helper;

    public PickerViewHolder(PickerModel model, View contentView, PickerController controller) {
        super();

        this.model = model;
        this.preview = contentView.findViewById(R.id.rendering_color_preview);
        this.controller = controller;

        VoxelFileReader helper = new VoxelFileReader();
        this.helper = helper;
    }
}
