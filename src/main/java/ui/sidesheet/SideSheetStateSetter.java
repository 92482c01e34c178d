/*
 * Accessibility action that moves a side sheet to one fixed state. Dragging and settling are
 * rejected with an IllegalArgumentException. Any other state is applied through a
 * SideSheetSettleRunnable, either at once or posted to the view so it runs after a pending layout.
 */
package ui.sidesheet;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;
import android.view.ViewParent;

import app.scene.render.ViewabilityUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateSetter implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Every path that doesn't throw returns true, so the action is always reported as handled.
     */
    @Override
    public final boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior b = behavior;
        int newState = state;
        if (newState == SideSheetBehavior.STATE_DRAGGING ||
                newState == SideSheetBehavior.STATE_SETTLING) {
            // Builds a message such as "STATE_SETTLING should not be set externally." for the
            // rejected state.
            throw new IllegalArgumentException(ViewabilityUtils.concat(new StringBuilder("STATE_"),
                            (newState == SideSheetBehavior.STATE_DRAGGING ? "DRAGGING" : "SETTLING"),
                            " should not be set externally.")
            );
        } else {
            // With no live sheet view, the state goes straight to setState without settling.
            if (child != null) {
                View view = child;
                SideSheetSettleRunnable r = new SideSheetSettleRunnable(b, newState);
                ViewParent parent = view.getParent();
                // The runnable is posted only when the parent has a layout pending and the view is
                // attached. Every other case, including a detached view with a pending layout,
                // runs it right away.
                if (parent != null && parent.isLayoutRequested()) {
                    if (ViewCompat.isAttachedToWindow(view)) {
                        view.post(r);
                        return true;
                    }
                }

                r.run();
                return true;
            } else {
                b.setState(newState);
                return true;
            }
        }
    }
}
