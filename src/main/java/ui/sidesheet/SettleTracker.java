/*
 * Drives a side sheet's settling animation: continueSettlingToState stores the wanted state and
 * queues one animation-frame task, which is handed this tracker along with its behavior, drag
 * helper and sheet.
 */
package ui.sidesheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Keeps a sheet settling towards targetState, one animation frame at a time (DeferredTask kind 0).
 */
public final class SettleTracker {
    public final SideSheetBehavior<? extends View> behavior;
    public final ViewDragHelper dragHelper;
    public final View sheet;
    public int targetState;
    public boolean posted;

    public SettleTracker(SideSheetBehavior<? extends View> behavior, ViewDragHelper dragHelper, View sheet) {
        this.behavior = behavior;
        this.dragHelper = dragHelper;
        this.sheet = sheet;
    }

    public void continueSettlingToState(int targetState) {
        this.targetState = targetState;
        // While posted is true, a later call only replaces targetState on this tracker, so no
        // second task is queued.
        if (!posted) {
            ViewCompat.postOnAnimation(sheet, new DeferredTask(0, this));
            posted = true;
        }
    }
}
