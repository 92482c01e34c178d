/*
 * Turns a pinch into a change in the eye-to-target distance and queues that change on the GL
 * thread.
 */
package app.scene.render;

import android.view.ScaleGestureDetector;

import app.scene.ScaleListener;
import viewing.Camera;

/**
 * Zooms on a pinch: spreading the fingers by a factor brings the eye that many times closer to
 * the target.
 */
public final class ZoomCallback implements ScaleListener {
    public final WorkspaceSurfaceView session;

    public ZoomCallback(WorkspaceSurfaceView session) {
        this.session = session;
    }

    @Override
    public final void onScale(ScaleGestureDetector detector) {
        Camera camera = this.session.viewScene.renderer.camera;
        float distance = camera.position[2] - camera.target[2];
        // Example: distance 10 with scale factor 2 gives 10 / 2 - 10 = -5, the change passed to
        // ZoomAnonRunnable. A pinch with factor 0.5 gives +10.
        this.session.queueEvent(new ZoomAnonRunnable(this, distance / detector.getScaleFactor() - distance));
    }
}
