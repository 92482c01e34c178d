/*
 * Ties a row of tappable views to a selection highlight. Each child of clickContainer carries a
 * TileStyle tag, and ItemClickListener turns a tap into that tag and passes it to its callback.
 * updateSelection gives the matching children the selected background and clears the rest.
 */
package app.colorpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import tile.TileStyle;

public final class ColorPanel {
    public final ViewGroup clickContainer;
    public final ViewGroup swatchContainer;
    public final ItemClickListener clickListener;
    public final Drawable selectedBackground;

    public ColorPanel(ViewGroup swatchContainer, ViewGroup clickContainer, ItemClickListener clickListener, Drawable selectedBackground) {
        super();
        this.swatchContainer = swatchContainer;
        this.clickContainer = clickContainer;
        this.clickListener = clickListener;
        this.selectedBackground = selectedBackground;

        // By default a tap highlights the tapped color; PickerShowListener later replaces this
        // callback with its own adapter.
        clickListener.callback = this::updateSelection;
    }

    /**
     * Walks clickContainer's children from last to first, so with 3 children it visits indexes 2,
     * 1, 0. Null clears every highlight, and an empty container returns at once. Only tap targets
     * change, never swatchContainer.
     */
    public void updateSelection(TileStyle selectedColor) {
        if(selectedColor == null) {
            int index = (this.clickContainer.getChildCount()) - 1;
            if(index >= 0) {
                while(true) {
                    this.clickContainer.getChildAt(index).setBackground(null);
                    if(index - 1 < 0) {
                        break;
                    }

                    --index;
                }
            }

            return;
        }

        int index = (this.clickContainer.getChildCount()) - 1;
        if(index < 0) {
            return;
        }

        while(true) {
            View targetView = this.clickContainer.getChildAt(index);
            if(selectedColor.equals(targetView.getTag())) {
                targetView.setBackground(this.selectedBackground);
            }
            else {
                targetView.setBackground(null);
            }

            if(index - 1 < 0) {
                break;
            }

            --index;
        }
    }

    public interface SelectionListener {
         void onColorSelected(TileStyle color);
    }

    public static final class ItemClickListener implements View.OnClickListener {
        public SelectionListener callback;

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A view without a TileStyle tag yields null, which updateSelection treats as clearing
            // all highlights.
            TileStyle color = tag instanceof TileStyle?((TileStyle)tag):null;

            SelectionListener callbackRef = this.callback;
            if(callbackRef != null) {
                callbackRef.onColorSelected(color);
            }
        }
    }
}
