/*
 * Tracks a view's typeface and asks the view to lay out and redraw again after a change.
 */
package textlayout;

import android.graphics.Typeface;
import android.view.View;

/**
 * Holds the typeface a view's text is laid out with.
 */
public final class TextLayoutHelper {
    public final View view;
    public Typeface typeface;

    public TextLayoutHelper(View view) {
        this.view = view;
    }

    /**
     * Returns true only when the typeface changed.
     */
    public boolean updateTypeface(Typeface typeface) {
        // Typefaces are compared by reference, so an equal but distinct Typeface object counts as
        // a change.
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /**
     * Lays the view out again and redraws it with the current typeface.
     */
    public void refresh(boolean force) {
        // Both calls only schedule work, so the new typeface shows on the next layout and draw
        // pass.
        view.requestLayout();
        view.invalidate();
    }
}
