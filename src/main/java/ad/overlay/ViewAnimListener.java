/*
 * Animation listener whose mode decides how the target view is cast and treated. Mode 0 drives the
 * fade-in of CloseButtonView: it disables the frame and the button while the fade runs and
 * re-enables both when it ends or is cancelled. Any other mode treats the target as a
 * BottomAppBar.
 */
package ad.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewAnimListener extends AnimatorListenerAdapter {

    /**
     * 0 selects CloseButtonView handling; every other value selects BottomAppBar handling.
     */
    public final int mode;

    public final ViewGroup target;

    public ViewAnimListener(ViewGroup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                // Both the frame and the inner button are re-enabled, since both carry the click
                // listener.
                CloseButtonView closeButtonView = (CloseButtonView) target;
                closeButtonView.setEnabled(true);
                closeButtonView.closeButton.setEnabled(true);
                break;
            default:
                BottomAppBar bottomAppBar = (BottomAppBar) target;
                // Throws NullPointerException for a null target; the cast throws
                // ClassCastException for a view of another type.
                bottomAppBar.getClass();
                // The bar clears its own (private) mode animator when the animation ends.
                break;
        }
    }

    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                CloseButtonView closeButtonView = (CloseButtonView) target;
                // Disabling both views stops a tap from closing the overlay during the fade.
                closeButtonView.setEnabled(false);
                closeButtonView.closeButton.setEnabled(false);
                break;
            default:
                BottomAppBar bottomAppBar = (BottomAppBar) target;
                bottomAppBar.getClass();
                break;
        }
    }

    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                CloseButtonView closeButtonView = (CloseButtonView) target;
                // Cancelling also re-enables both views, so an interrupted fade does not leave the
                // button unclickable.
                closeButtonView.setEnabled(true);
                closeButtonView.closeButton.setEnabled(true);
                break;
            default:
            super.onAnimationCancel(animator);
            break;
        }
    }
}
