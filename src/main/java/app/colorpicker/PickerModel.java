package app.colorpicker;

import app.scene.render.ImportSession;

import java.io.Serializable;

/**
 * Java serialization of this model also writes both fields, so their types must serialize too.
 */
public final class PickerModel implements Serializable {
    public final ImportSession options;
    public final PickerState state;

    public PickerModel(PickerState state, ImportSession options) {
        super();

        this.state = state;
        this.options = options;
    }
}
