/*
 * Turns a click on any view it is set on into an undo on the held overlay views.
 */
package overlay;

import android.view.View;

public final class UndoListener implements View.OnClickListener {
    public final OverlayViews views;

    public UndoListener(OverlayViews views) {
        this.views = views;
    }

    @Override
    public void onClick(View view) {
        views.undo();
    }
}
