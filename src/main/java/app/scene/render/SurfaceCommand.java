/*
 * Queued command that turns and tilts the camera by whole quarter turns and then requests a frame.
 */
package app.scene.render;

import viewing.Camera;

/**
 * Steps the camera about its target by quarter turns: turns about the vertical axis, tilts up
 * (at most straight above or below).
 */
public final class SurfaceCommand implements Runnable {
    public final WorkspaceSurfaceView owner;
    public final int turns;
    public final int tilts;

    public SurfaceCommand(WorkspaceSurfaceView surfaceView, int turns, int tilts) {
        this.owner = surfaceView;
        this.turns = turns;
        this.tilts = tilts;
    }

    @Override
    public final void run() {
        ViewScene viewScene = this.owner.viewScene;
        Camera camera = viewScene.renderer.camera;
        // rotation is not wrapped, so repeated turns keep it growing past 360.
        camera.rotation += 90.0f * this.turns;
        // Example: tilt 45 with tilts 1 gives 135, which is clamped to 90. From tilt 0, tilts -3
        // gives -270, which is clamped to -90.
        camera.tilt = Math.min(Math.max(camera.tilt + 90.0f * this.tilts, -90.0f), 90.0f);
        viewScene.requestRender();
    }
}
