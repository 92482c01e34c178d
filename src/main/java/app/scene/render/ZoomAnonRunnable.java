/*
 * Zooms by moving the session view scene's camera along its own z axis by the stored amount, then
 * asks for a redraw.
 */
package app.scene.render;

public final class ZoomAnonRunnable implements Runnable {
    public final ZoomCallback owner;
    public final float zoom;

    public ZoomAnonRunnable(ZoomCallback zoomCallback, float f) {
        this.owner = zoomCallback;
        this.zoom = f;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.session.viewScene;
        viewScene.renderer.camera.moveBy(0.0f, 0.0f, this.zoom);
        viewScene.requestRender();
    }
}
