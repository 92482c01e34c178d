/*
 * Gives the work list screen's preview surface, so it can pause and resume with the screen.
 */
package listing;

import app.scene.SceneSurfaceView;

/** The work list screen: its preview's 3D view pauses and resumes with the screen. */
public interface WorkListView {
    SceneSurfaceView getSurfaceView();
}
