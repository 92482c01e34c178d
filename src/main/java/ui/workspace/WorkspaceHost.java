/*
 * Gives the workspace access to the screen's 3D surface view.
 */
package ui.workspace;

import app.scene.SceneSurfaceView;

/** The screen that hosts the workspace and its 3D view. */
public interface WorkspaceHost {
    SceneSurfaceView getSurface();
}
