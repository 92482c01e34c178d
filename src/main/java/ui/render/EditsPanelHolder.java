/*
 * Bundles the workspace holder, the controller and an EditsPanel built from the holder and the
 * content view, so callers reach all three through one object.
 */
package ui.render;

import android.view.View;

import colorpanel.EditsPanel;
import ui.workspace.WorkspaceController;
import ui.workspace.WorkspaceHolder;

/** The edits panel of the workspace. */
public final class EditsPanelHolder {
    public final WorkspaceHolder holder;
    public final EditsPanel view;
    public final WorkspaceController controller;

    public EditsPanelHolder(WorkspaceHolder holder, View content, WorkspaceController controller) {
        this.holder = holder;
        this.view = new EditsPanel(holder, content);
        this.controller = controller;
    }
}
