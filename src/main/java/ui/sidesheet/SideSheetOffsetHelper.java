/*
 * Gives a SheetDelegate the side sheet's offset range, read fresh from the wrapped behavior's
 * expanded offset on each call. An expanded offset of -8 gives 0, and 40 gives 40.
 */
package ui.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsetHelper extends SheetDelegate {

    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetOffsetHelper(SideSheetBehavior<? extends View> behavior) {
        super();
        this.behavior = behavior;
    }

    /**
     * Clamped at zero so the range never goes negative.
     */
    public final int getOffsetRange() {
        return Math.max(0, behavior.getExpandedOffset());
    }

}
