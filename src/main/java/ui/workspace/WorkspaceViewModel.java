/*
 * View model holding the three parts WorkspaceController requires. They start null and must be set
 * before a controller is built.
 */
package ui.workspace;

import androidx.lifecycle.ViewModel;

import app.colorpicker.PickerState;

import ui.toolbar.ToolState;

public final class WorkspaceViewModel extends ViewModel {

    public static final int VERSION = 0;

    public WorkspaceState workspace = null;
	public PickerState stock = null;
	public ToolState toolState = null;

    @Override
    public final void onCleared() {
        // After clearing, building a controller from this model throws IllegalStateException.
        this.workspace = null;
        this.stock = null;
        this.toolState = null;
    }

	static {
		util.ClassInitRegistry.register(WorkspaceViewModel.class);
	}
}
