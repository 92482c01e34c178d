package app.scene.render;

import camera.ViewDirection;

/**
 * Switches the projection, then refits the camera to the board.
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
        sceneRenderer.camera.setProjection(this.direction);
        // updateCamera resets position and target, so any earlier pan is discarded.
        sceneRenderer.updateCamera();
        viewScene.requestRender();
    }
}
