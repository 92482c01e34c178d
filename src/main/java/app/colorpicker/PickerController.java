package app.colorpicker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * The controller and view holder point at each other. The fragment manager is stored before the
 * holder is created.
 */
public final class PickerController implements PickerProvider {
    public final PickerModel model;
    public final PickerViewHolder viewHolder;
    public final FragmentManager fragmentManager;

    public PickerController(PickerModel model, View contentView, FragmentManager fragmentManager) {
        super();

        this.fragmentManager = fragmentManager;

        PickerViewHolder viewHolder = new PickerViewHolder(model, contentView, this);
        this.viewHolder = viewHolder;
        this.model = model;
    }

    @Override  // app.colorpicker.PickerProvider
    public final PickerController getPicker() {
        return this;
    }
}
