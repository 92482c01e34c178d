/*
 * Keeps three optional menu items in step with workspace and tool state. Each updateMenu call
 * shows visibleItem only while the workspace has edits. It then checks checkedItem when the tool
 * options are enabled, or uncheckedItem when they are not. All three items start null, and a null
 * item is simply skipped.
 */
package ui.workspace;

import android.view.MenuItem;

import java.util.LinkedList;

import ui.toolbar.ToolEventSender;

public final class MenuState {

    public final WorkspaceHolder presenter;
    public final ToolEventSender panel;
    public final WorkspaceController controller;

    public MenuItem visibleItem;

    public MenuItem uncheckedItem;

    public MenuItem checkedItem;

    public MenuState(WorkspaceHolder presenter, ToolEventSender panel, WorkspaceController controller) {
        this.presenter = presenter;
        this.panel = panel;
        this.controller = controller;
		this.visibleItem = null;
		this.uncheckedItem = null;
		this.checkedItem = null;
    }

    public final void updateMenu() {
        if (this.visibleItem != null) {
            LinkedList list = this.presenter.workspace.edits;
            // With an edit list of size 0, the item is hidden. Any edit makes it visible.
            this.visibleItem.setVisible(!list.isEmpty());
        }
        ToolEventSender pubsub = this.panel;
        MenuItem item;
        if (pubsub.state.options.enabled) {
            item = checkedItem;
            // The early return happens after visibleItem is updated, so a missing checked item
            // only skips the check step.
            if (item == null) {
                return;
            }
        } else {
            item = uncheckedItem;
            if (item == null) {
                return;
            }
        }
        // Only true is ever passed. Nothing here unchecks the other item.
        item.setChecked(true);
    }
}
