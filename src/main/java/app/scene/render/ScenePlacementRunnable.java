/*
 * Runs on the GL thread. It applies one TilePlacement to the board held by the camera controller's
 * SceneEditor, which is the editor's own copy rather than the caller's board. It then rebuilds the
 * controller so the change gets drawn.
 */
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
public final class ScenePlacementRunnable implements Runnable {
    public final TilePlacement placement;
    public final WorkspaceSurfaceView owner;

    public ScenePlacementRunnable(WorkspaceSurfaceView surfaceView, TilePlacement tilePlacement) {
        this.owner = surfaceView;
        this.placement = tilePlacement;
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
                this.placement.apply((Board) ((SceneEditor) node).model.value);
            }
            // Refreshes even when no node exists.
            cameraController.rebuild();
        }
        viewScene.requestRender();
    }
}
