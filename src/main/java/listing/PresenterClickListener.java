/*
 * Forwards a view click to the WorkListPresenter according to a kind number fixed at construction.
 */
package listing;

import android.view.View;

/** A click the presenter handles; kind 0 is the action button, which opens the selected item. */
public final class PresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final WorkListPresenter presenter;

    public PresenterClickListener(int kind, WorkListPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing.
        if (kind == 0) {
            presenter.openSelected();
        }
    }
}
