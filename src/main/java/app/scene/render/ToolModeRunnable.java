/*
 * Runs on the GL thread and hands the chosen ToolMode and Toggle to the camera controller's
 * SceneEditor. Both fields are written in the same runnable.
 */
package app.scene.render;

import app.scene.NodeProvider;
import app.scene.SceneEditor;
import app.scene.Toggle;
import app.scene.ToolMode;
import request.RenderScene;

/**
 * Sets tool mode and toggle together on the camera node. Does not request a frame.
 */
public final class ToolModeRunnable implements Runnable {
    public final ToolMode mode;
    public final Toggle toggle;
    public final WorkspaceSurfaceView owner;

    public ToolModeRunnable(WorkspaceSurfaceView surfaceView, ToolMode toolMode, Toggle toggle) {
        this.owner = surfaceView;
        this.mode = toolMode;
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        // renderer.scene, its cameraController and messenger are cast without type checks, so they
        // must be a SceneController and a SceneEditor.
        RenderScene scene = this.owner.viewScene.renderer.scene;
        // Does nothing before the renderer has a scene or before the camera controller has a node.
        if (scene != null) {
            NodeProvider node = (NodeProvider) ((SceneController) scene).cameraController.messenger;
            if (node != null) {
                SceneEditor sceneEditor = (SceneEditor) node;
                sceneEditor.mode = this.mode;
                sceneEditor.toggle = this.toggle;
            }
        }
    }
}
