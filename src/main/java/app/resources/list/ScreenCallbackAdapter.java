/*
 * Forwards picker callbacks to the object it was built with. When a color is chosen, that object
 * is treated as a ColorPickerDialogFragment.
 */
package app.resources.list;

import app.colorpicker.ColorPanel;
import app.colorpicker.ColorPickerDialogFragment;

import listing.TilePicker;
import tile.TileStyle;

public final class ScreenCallbackAdapter implements TilePicker.Listener, ColorPanel.SelectionListener {
    public final Object screen;

    public ScreenCallbackAdapter(Object screen) {
        this.screen = screen;
    }

    /**
     * Stores the chosen style on the fragment and updates both the recent and stock panels, so
     * their selection marks agree.
     */
    @Override
    public void onColorSelected(TileStyle tileStyle) {
        String tag = ColorPickerDialogFragment.TAG;
        ColorPickerDialogFragment fragment = (ColorPickerDialogFragment) screen;
        fragment.selectedColor = tileStyle;
        fragment.recentPanel.updateSelection(tileStyle);
        fragment.stockPanel.updateSelection(tileStyle);
    }
}
