package app.scene.render;

import camera.ViewDirection;

/**
 * Turns the camera to the given side of the board, then refits it to the board.
 */
public final class ViewportResetRunnable implements Runnable {
    public final ViewDirection direction;
    public final WorkspaceSurfaceView owner;

    public ViewportResetRunnable(WorkspaceSurfaceView surfaceView, ViewDirection direction) {
        this.owner = surfaceView;
        this.direction = direction;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        SceneRenderer sceneRenderer = viewScene.renderer;
        sceneRenderer.camera.lookFrom(this.direction);
        // updateCamera resets position and target, so any earlier pan is discarded.
        sceneRenderer.updateCamera();
        viewScene.requestRender();
    }
}
