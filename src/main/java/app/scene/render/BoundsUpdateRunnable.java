package app.scene.render;

import app.scene.NodeProvider;
import app.scene.SceneEditor;
import app.scene.WebBridge;
import board.Board;
import board.TilePlacement;
import request.RenderScene;

/**
 * Applies the placement to the camera node's board, then rebuilds the node.
 */
public final class BoundsUpdateRunnable implements Runnable {
    public final TilePlacement bounds;
    public final ImportSession owner;

    public BoundsUpdateRunnable(ImportSession importSession, TilePlacement tilePlacement) {
        this.owner = importSession;
        this.bounds = tilePlacement;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        RenderScene scene = viewScene.renderer.scene;
        // With no scene yet, only a frame is requested.
        if (scene != null) {
            WebBridge cameraController = ((SceneController) scene).cameraController;
            NodeProvider node = (NodeProvider) cameraController.messenger;
            if (node != null) {
                this.bounds.apply((Board) ((SceneEditor) node).model.value);
            }
            // Refreshes even when no node exists.
            cameraController.rebuild();
        }
        viewScene.requestRender();
    }
}
