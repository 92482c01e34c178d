/*
 * Fills the color picker dialog with its two swatch panels when it is shown, then wires up
 * selection. For the recent panel and then the stock panel, it inflates one swatch view and one
 * tap-target view per color into two parallel containers and wraps them in a ColorPanel stored on
 * the fragment. Finally it points both panels' click callbacks at one ScreenCallbackAdapter and
 * highlights the current choice in both.
 */
package app.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.velderia.viaduct.R;

import colors.ColorConverter;
import app.resources.list.ScreenCallbackAdapter;
import tile.TileStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PickerShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;
    public final ColorPickerDialogFragment dialog;
    public final PickerModel model;

    public PickerShowListener(ColorPickerDialogFragment dialog, AlertDialog alertDialog, PickerModel model) {
        super();

        this.dialog = dialog;
        this.alertDialog = alertDialog;
        this.model = model;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ColorPickerDialogFragment picker = this.dialog;
        picker.getClass();

        PickerModel model = this.model;
        PickerState state = model.state;

        // The current color followed by up to three other recent colors
        ArrayList recentColorsList = new ArrayList(4);
        // Example: selected A with recentColors [A, B, C, D, E] gives [A, B, C, D]; the loop skips
        // A because it already leads the list. state.selectedColor must be non-null here, since
        // equals is called on it.
        recentColorsList.add(state.selectedColor);
        Iterator iterator = state.recentColors.iterator();
        while(iterator.hasNext()) {
            Object next = iterator.next();
            TileStyle color = (TileStyle)next;

            if(!state.selectedColor.equals(color)) {
                recentColorsList.add(color);
                if(recentColorsList.size() >= 4) {
                    break;
                }
            }
        }

        // Both lists are wrapped read-only so the loops below cannot change the picker state; the
        // stock list is a view over state.stockColors, not a copy.
        List recentColors = Collections.unmodifiableList(recentColorsList);

        List stockColors = Collections.unmodifiableList(state.stockColors);

        Context context = picker.requireContext();
        Resources resources = context.getResources();
        LayoutInflater layoutInflater = picker.getLayoutInflater();

        // Each swatch's color is drawn inset by this many pixels on every side.
        int swatchInsetPx = resources.getDimensionPixelSize(R.dimen.color_swatch_inset);

        Drawable selectedBackgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.swatch_selected);

        ViewGroup recentSwatchesView = alertDialog.findViewById(R.id.color_recents_swatches);
        ViewGroup recentTapTargetsView = alertDialog.findViewById(R.id.color_recents_tap);
        ColorPanel.ItemClickListener recentClickListener = new ColorPanel.ItemClickListener();
        recentClickListener.callback = null;

        Iterator recentIterator = recentColors.iterator();
        while(recentIterator.hasNext()) {
            Object next = recentIterator.next();
            TileStyle color = (TileStyle)next;

            // The swatch shows the color. The separate tap target at the same position carries the
            // color as its tag, takes clicks and later receives the selected background, so the
            // two containers must stay in the same order.
            View swatchView = layoutInflater.inflate(R.layout.color_item, recentSwatchesView, false);
            ColorDrawable colorDrawable = new ColorDrawable(ColorConverter.toArgb(color.argb()));
            swatchView.setBackground(new InsetDrawable(colorDrawable, swatchInsetPx));
            recentSwatchesView.addView(swatchView);

            View tapTargetView = layoutInflater.inflate(R.layout.color_item, recentTapTargetsView, false);
            tapTargetView.setTag(color);
            tapTargetView.setFocusable(true);
            tapTargetView.setClickable(true);
            tapTargetView.setOnClickListener(recentClickListener);
            recentTapTargetsView.addView(tapTargetView);
        }

        ColorPanel recentPanel = new ColorPanel(recentSwatchesView, recentTapTargetsView, recentClickListener, selectedBackgroundDrawable);
        picker.recentPanel = recentPanel;

        ViewGroup stockSwatchesView = alertDialog.findViewById(R.id.color_stock_swatches);
        ViewGroup stockTapTargetsView = alertDialog.findViewById(R.id.color_stock_tap);
        ColorPanel.ItemClickListener stockClickListener = new ColorPanel.ItemClickListener();
        stockClickListener.callback = null;

        Iterator stockIterator = stockColors.iterator();
        while(stockIterator.hasNext()) {
            Object next = stockIterator.next();
            TileStyle color = (TileStyle)next;

            View swatchView = layoutInflater.inflate(R.layout.color_item, stockSwatchesView, false);
            ColorDrawable colorDrawable = new ColorDrawable(ColorConverter.toArgb(color.argb()));
            swatchView.setBackground(new InsetDrawable(colorDrawable, swatchInsetPx));
            stockSwatchesView.addView(swatchView);

            View tapTargetView = layoutInflater.inflate(R.layout.color_item, stockTapTargetsView, false);
            tapTargetView.setTag(color);
            tapTargetView.setFocusable(true);
            tapTargetView.setClickable(true);
            tapTargetView.setOnClickListener(stockClickListener);
            stockTapTargetsView.addView(tapTargetView);
        }

        ColorPanel stockPanel = new ColorPanel(stockSwatchesView, stockTapTargetsView, stockClickListener, selectedBackgroundDrawable);
        picker.stockPanel = stockPanel;

        ScreenCallbackAdapter screenCallbackAdapter = new ScreenCallbackAdapter(picker);

        ColorPanel recentPanelRef = picker.recentPanel;
        // Both listeners share one adapter built on the fragment. This replaces the
        // updateSelection callbacks that each ColorPanel constructor set, so taps in either panel
        // go to the adapter.
        recentPanelRef.clickListener.callback = screenCallbackAdapter;
        stockClickListener.callback = screenCallbackAdapter;

        // A choice restored from saved state takes precedence; otherwise the state's color is
        // used. The result is written back so ColorConfirmListener confirms it even if the user
        // taps nothing.
        TileStyle selectedColor = picker.selectedColor;
        if(selectedColor == null) {
            selectedColor = state.selectedColor;
        }

        picker.selectedColor = selectedColor;
        // Both panels are updated, so a color present in both lists is highlighted in both.
        recentPanelRef.updateSelection(selectedColor);
        picker.stockPanel.updateSelection(selectedColor);
    }
}
