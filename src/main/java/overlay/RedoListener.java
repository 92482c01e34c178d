/*
 * Turns a click on any view it is set on into a redo on the held overlay views.
 */
package overlay;

import android.view.View;

public final class RedoListener implements View.OnClickListener {
    public final OverlayViews views;

    public RedoListener(OverlayViews views) {
        this.views = views;
    }

    @Override
    public void onClick(View view) {
        views.redo();
    }
}
