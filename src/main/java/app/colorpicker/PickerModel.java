/*
 * Bundles the picker's state with the options object to which ColorConfirmListener passes each
 * confirmed color through setStockColor.
 */
package app.colorpicker;

import app.scene.render.WorkspaceSurfaceView;

import java.io.Serializable;

public final class PickerModel implements Serializable {
    public final WorkspaceSurfaceView options;
    public final PickerState state;

    public PickerModel(PickerState state, WorkspaceSurfaceView options) {
        super();

        this.state = state;
        this.options = options;
    }
}
