/*
 * Zooms by moving the surface view's camera along its own z axis by the stored amount, then asks
 * for a redraw.
 */
package app.scene.render;

public final class ZoomRunnable implements Runnable {
    public final WorkspaceSurfaceView owner;
    public final float zoom;

    public ZoomRunnable(WorkspaceSurfaceView surfaceView, float f) {
        this.owner = surfaceView;
        this.zoom = f;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        viewScene.renderer.camera.moveBy(0.0f, 0.0f, this.zoom);
        viewScene.requestRender();
    }
}
