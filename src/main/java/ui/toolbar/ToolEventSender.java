/*
 * Sends the current tool choice to the workspace view. dispatch reads the mode and options from
 * the shared ToolState, wraps the enabled flag in a new Toggle, and queues a ToolModeRunnable
 * through the view's queueEvent.
 */
package ui.toolbar;

import app.scene.Toggle;
import app.scene.ToolMode;

import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.ToolModeRunnable;

public final class ToolEventSender {

    public final ToolState state;
    public final WorkspaceSurfaceView glView;

    public ToolEventSender(ToolState state, WorkspaceSurfaceView glView) {
        this.state = state;
        this.glView = glView;
    }

    public final void dispatch() {
        ToolMode tool = state.tool;
        Toggle.ToggleState options = state.options;
        Toggle active = new Toggle(options.enabled);
        glView.queueEvent(new ToolModeRunnable(glView, tool, active));
    }

}
