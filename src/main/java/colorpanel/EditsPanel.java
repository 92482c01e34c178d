/*
 * Finds the edits button in the inflated layout and keeps the workspace holder, through which a
 * click reaches the undo action.
 */
package colorpanel;

import android.view.View;

import com.velderia.viaduct.R;
import ui.workspace.WorkspaceHolder;

/** The edits panel's button: shown while the work has unsaved edits, a click undoes the newest. */
public final class EditsPanel {
    public final WorkspaceHolder holder;
    public final View button;

    public EditsPanel(WorkspaceHolder holder, View content) {
        this.holder = holder;
        this.button = content.findViewById(R.id.edits_button);
    }
}
