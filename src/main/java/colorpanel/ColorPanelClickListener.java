package colorpanel;

import android.view.View;

import ui.workspace.WorkspaceController;

public final class ColorPanelClickListener implements View.OnClickListener {
    public final ColorPanel panel;

    public ColorPanelClickListener(ColorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        ((WorkspaceController) panel.holder.view.viewScene.sceneView).overlay.views.undo();
    }
}
