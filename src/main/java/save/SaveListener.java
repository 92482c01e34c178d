/*
 * Triggers the toolbar's Save menu action from an overlay button, so both paths share one handler.
 */
package save;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velderia.viaduct.R;

import overlay.OverlayViews;

/** The overlay's save button (kind 1, target the OverlayViews): runs the menu's Save item. */
public final class SaveListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SaveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The toolbar is looked up on every click through the overlay's controller; target must be
        // an OverlayViews or the cast throws.
        Toolbar toolbar = ((OverlayViews) target).controller().activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    }
}
