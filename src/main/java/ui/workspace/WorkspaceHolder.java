/*
 * Bundles the workspace state with the object pool and the surface view, so components that need
 * all three share one holder.
 */
package ui.workspace;

import app.scene.render.WorkspaceSurfaceView;

import java.util.Objects;

import pool.ObjectPool;

public final class WorkspaceHolder {

	public final WorkspaceState workspace;
	public final ObjectPool settings;
	public final WorkspaceSurfaceView view;

	public WorkspaceHolder(WorkspaceState session, ObjectPool config, WorkspaceSurfaceView view) {
		// Only the workspace is null-checked. A null one fails construction with
		// NullPointerException.
		this.workspace = Objects.requireNonNull(session);
		this.settings = config;
		this.view = view;
	}

	static {
		util.ClassInitRegistry.register(WorkspaceHolder.class);
	}
}
