/*
 * Sends a click on the edits button to the workspace overlay's undo.
 */
package colorpanel;

import android.view.View;

import ui.workspace.WorkspaceController;

public final class EditsPanelClickListener implements View.OnClickListener {
    public final EditsPanel panel;

    public EditsPanelClickListener(EditsPanel panel) {
        this.panel = panel;
    }

    /**
     * The holder's scene view must be a WorkspaceController, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((WorkspaceController) panel.holder.view.viewScene.sceneView).overlay.views.undo();
    }
}
