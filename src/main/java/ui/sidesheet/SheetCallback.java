/*
 * Listener for a side sheet's state changes and its sliding offset.
 */
package ui.sidesheet;

import android.view.View;

/**
 * Told when a sheet changes state or slides.
 */
public interface SheetCallback {
    void onStateChanged(View sheet, int newState);

    void onSlide(View sheet, float slideOffset);
}
