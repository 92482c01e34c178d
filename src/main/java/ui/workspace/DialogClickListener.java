package ui.workspace;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.SurfaceCommand;

import overlay.OverlayViews;

import widget.text.ClearButtonHandler;

/**
 * type picks the action and tag must match it, or the cast throws ClassCastException: 0 dismisses
 * a ConfirmDialogFragment, 1 clears a ClearButtonHandler's text, any other value queues a
 * SurfaceCommand on an OverlayViews' surface.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final Object tag;

    public DialogClickListener(int type, Object tag) {
        this.type = type;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.tag;
        switch (this.type) {
            case 0:
                ((ConfirmDialogFragment)target).dismiss();
                return;
            case 1:
                ClearButtonHandler dialog = (ClearButtonHandler)target;
                EditText field = dialog.editText;
                if (field != null) {
					Editable editable = field.getText();
					if (editable != null) {
						editable.clear();
					}
                    // Runs even when getText returned null, but is skipped when there is no
                    // EditText.
                    dialog.refreshState();
                }
                return;
            default:
                WorkspaceSurfaceView surface = ((OverlayViews)target).overlay.surface;
                surface.queueEvent(new SurfaceCommand(surface, 1, 0));
        }
    }
}
