package app.scene.render;

import camera.ViewDirection;

/**
 * Switches the projection, then refits the camera to the board.
 */
public final class ViewportResetRunnable implements Runnable {
    public final ViewDirection rotation;
    public final WorkspaceSurfaceView owner;

    public ViewportResetRunnable(WorkspaceSurfaceView surfaceView, ViewDirection cameraProjection) {
        this.owner = surfaceView;
        this.rotation = cameraProjection;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        SceneRenderer sceneRenderer = viewScene.renderer;
        sceneRenderer.camera.setProjection(this.rotation);
        // updateCamera resets position and target, so any earlier pan is discarded.
        sceneRenderer.updateCamera();
        viewScene.requestRender();
    }
}
