/*
 * Builds the workspace screen's parts from a host activity and its view model, and serves as the
 * RenderTarget for the surface view it creates. Construction requires the view model's workspace,
 * stock and toolState to all be non-null. Otherwise it throws IllegalStateException before any
 * field is assigned. The surface is shared by the holder, overlay, picker model and tool sender,
 * and is finally placed into scene_container. onSceneReady pushes the current state into those
 * parts, and handleEvent queues viewport resets on the surface.
 */
package ui.workspace;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.colorpicker.PickerController;
import app.colorpicker.PickerModel;
import app.colorpicker.PickerState;
import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.RenderTarget;
import app.scene.render.ViewportResetRunnable;

import com.velderia.viaduct.R;
import com.velderia.viaduct.app.workspace.WorkspaceActivity;

import config.ConfigProvider;

import pool.ObjectPool;

import camera.ViewDirection;

import tile.TileStyle;

import ui.gesture.ToolButtonsUpdater;
import ui.overlay.Overlay;
import ui.render.EditsPanelHolder;
import ui.toolbar.ToolEventSender;
import ui.toolbar.ToolState;

import board.Board;

public final class WorkspaceController implements RenderTarget {

	public final WorkspaceActivity activity;
	public final WorkspaceSurfaceView surface;

	public final WorkspaceHolder presenter;
	public final Overlay overlay;
	public final EditsPanelHolder editsPanel;

	public final PickerModel colorView;
	public final PickerController transformer;

	public final ToolEventSender sidebar;
	public final ToolButtonsUpdater toolButtonsUpdater;
	public final MenuState menu;

	public WorkspaceController(WorkspaceHost host, WorkspaceViewModel viewModel) {
		// The host must be a WorkspaceActivity and also a FragmentActivity, or these casts throw
		// ClassCastException.
		WorkspaceActivity act = (WorkspaceActivity)host;
		// getClass() fails fast with NullPointerException on a null host.
		act.getClass();
		FragmentManager fragmentManager = ((FragmentActivity)host).getSupportFragmentManager();
		View content = act.findViewById(android.R.id.content);
		// ConfigProvider is built from the activity only to obtain the pool handed to
		// WorkspaceHolder.
		ConfigProvider settings = new ConfigProvider(act);
		ObjectPool pool = settings.getPool();
		WorkspaceState workspace = viewModel.workspace;
		// Each of the three view-model parts is needed below. If any one is null, control falls
		// through to the throw.
		if (workspace != null) {
			PickerState pickerState = viewModel.stock;
			if (pickerState != null) {
				ToolState toolState = viewModel.toolState;
				if (toolState != null) {

					this.activity = act;
					// Built first because most of the components below take it. After it come
					// presenter before editsPanel and menu, colorView before transformer, and
					// sidebar before toolButtonsUpdater and menu.
					this.surface = new WorkspaceSurfaceView(act, this);
					this.presenter = new WorkspaceHolder(workspace, pool, this.surface);
					this.overlay = new Overlay(content, this.surface);
					this.editsPanel = new EditsPanelHolder(this.presenter, content, this);
					this.colorView = new PickerModel(pickerState, this.surface);
					this.transformer = new PickerController(this.colorView, content, fragmentManager);
					this.sidebar = new ToolEventSender(toolState, this.surface);
					this.toolButtonsUpdater = new ToolButtonsUpdater(this.sidebar, content);
					this.menu = new MenuState(this.presenter, this.sidebar, this);
					// scene_container must exist under the content view, or addView throws
					// NullPointerException.
					ViewGroup group = content.findViewById(R.id.scene_container);
					group.addView(this.surface);
					return;
				}
			}
		}
		// Reached only when a view-model part is missing. In that case no component has been
		// built.
		throw new IllegalStateException();
	}

	@Override
	public final void onSceneReady() {
		PickerModel colorPicker = this.colorView;
		TileStyle color = colorPicker.state.selectedColor;
		// Copies the state's selected color into the picker options.
		colorPicker.options.setStockColor(color);
		WorkspaceHolder presenter = this.presenter;
		Board volume = presenter.workspace.voxelVolume;
		// A null board is skipped, leaving the view without a volume.
		if (volume != null) {
			presenter.view.setVoxelVolume(volume);
		}
		// The tool sender dispatches last, after color and volume are applied.
		this.sidebar.dispatch();
	}

	public final void handleEvent(ViewDirection event) {
		WorkspaceSurfaceView surface = this.surface;
		// Throws NullPointerException before queueing if the surface is null.
		surface.getClass();
		// The reset is queued on the surface rather than run directly on the calling thread.
		surface.queueEvent(new ViewportResetRunnable(surface, event));
	}

	static {
		util.ClassInitRegistry.register(WorkspaceController.class);
	}
}
