package app.scene.render;

import app.scene.NodeProvider;
import app.scene.SceneEditor;
import app.scene.Toggle;
import app.scene.ToolMode;
import request.RenderScene;

/**
 * Sets tool mode and toggle together on the camera node. Does not request a frame.
 */
public final class ModelAttachRunnable implements Runnable {
    public final ToolMode data;
    public final Toggle listener;
    public final ImportSession owner;

    public ModelAttachRunnable(ImportSession importSession, ToolMode toolMode, Toggle toggle) {
        this.owner = importSession;
        this.data = toolMode;
        this.listener = toggle;
    }

    @Override
    public final void run() {
        RenderScene scene = this.owner.viewScene.renderer.scene;
        // Does nothing before the renderer has a scene or before the camera controller has a node.
        if (scene != null) {
            NodeProvider node = (NodeProvider) ((SceneController) scene).cameraController.messenger;
            if (node != null) {
                SceneEditor sceneEditor = (SceneEditor) node;
                sceneEditor.mode = this.data;
                sceneEditor.toggle = this.listener;
            }
        }
    }
}
