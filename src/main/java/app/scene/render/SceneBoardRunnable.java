/*
 * Queued on the GL thread by setVoxelVolume. It wraps a copy of the board in a new ObjectPool for
 * the camera controller's SceneEditor, rebuilds the controller, refits the camera and asks for a
 * frame. Working on a copy leaves the caller's board unchanged by later placements.
 */
package app.scene.render;

import app.scene.NodeProvider;
import app.scene.SceneEditor;
import app.scene.WebBridge;
import board.Board;
import pool.ObjectPool;

/**
 * Replaces the camera node's model with the given board, then refits the camera.
 */
public final class SceneBoardRunnable implements Runnable {
    public final WorkspaceSurfaceView owner;
    public final Board board;

    public SceneBoardRunnable(WorkspaceSurfaceView surfaceView, Board board) {
        this.owner = surfaceView;
        this.board = board;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        SceneRenderer sceneRenderer = viewScene.renderer;
        // Expects the renderer's scene to exist already, because the result of getScene is cast
        // and dereferenced directly.
        WebBridge cameraController = ((SceneController) sceneRenderer.getScene()).cameraController;
        NodeProvider node = (NodeProvider) cameraController.messenger;
        // updateCamera reads this model, so it must be set first.
        if (node != null) {
            ((SceneEditor) node).model = new ObjectPool(new BoardSource(this.board));
        }
        cameraController.rebuild();
        sceneRenderer.updateCamera();
        viewScene.requestRender();
    }
}
