/*
 * Subclass of SceneSurfaceView that owns a ViewScene renderer and a TouchController. Touches go to
 * the TouchController, whose GestureRouter calls ZoomCallback, rotate, pan or the TapDispatcher.
 * Every change to the camera or board is wrapped in a runnable and sent with queueEvent, so it
 * runs on the GL thread.
 */
package app.scene.render;

import android.content.Context;
import android.view.MotionEvent;

import app.scene.GestureRouter;
import app.scene.RenderAgent;
import app.scene.SceneSurfaceView;
import app.scene.TouchController;
import app.scene.TouchSample;
import app.zip.reader.ExtractTask;
import board.Board;
import screen.TapDispatcher;
import tile.TileStyle;
import util.ClassInitRegistry;
import viewing.Camera;
import viewing.Frustum;

/**
 * The workspace's 3D view. One finger turns the camera about its target, two fingers pan, a pinch
 * zooms and a tap edits the board; the scene is changed on the GL thread.
 */
public final class WorkspaceSurfaceView extends SceneSurfaceView {
    /** Degrees the camera turns per pixel dragged. */
    public static final float DEGREES_PER_PIXEL = 0.3f;

    public final ViewScene viewScene;
    public final TouchController touchController;

    static {
        ClassInitRegistry.register(WorkspaceSurfaceView.class);
    }

    public WorkspaceSurfaceView(Context context, RenderTarget renderTarget) {
        super(context);
        // The board's cubes are drawn with GLES 3 instancing.
        setEGLContextClientVersion(3);
        // The screen density is rounded and never drops below 1; for example, 2.625 becomes 3 and
        // 0.75 becomes 1.
        this.viewScene = new ViewScene(this, renderTarget, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
        this.touchController = new TouchController(context,
                new GestureRouter(new ZoomCallback(this), this::rotate, this::pan, new TapDispatcher(this)));
    }

    @Override
    public final RenderAgent getRenderAgent() {
        return this.viewScene;
    }

    public final void setVoxelVolume(Board board) {
        queueEvent(new SceneBoardRunnable(this, board));
    }

    public final void setStockColor(TileStyle style) {
        queueEvent(new ExtractTask(1, this, style));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        this.touchController.dispatchTouch(event);
        // Returning true claims every event, so the rest of each gesture keeps coming to this
        // view.
        return true;
    }

    private void rotate(TouchSample sample) {
        queueEvent(() -> {
            Camera camera = this.viewScene.renderer.camera;
            // Example: a 100-pixel horizontal drag adds 30 degrees of rotation. Tilt is clamped to
            // -90..90 in the same way as in SurfaceCommand.
            camera.rotation += sample.deltaX * DEGREES_PER_PIXEL;
            camera.tilt = Math.min(Math.max(camera.tilt + sample.deltaY * DEGREES_PER_PIXEL, -90.0f), 90.0f);
            this.viewScene.requestRender();
        });
    }

    /** The scene follows the fingers: a pixel is the height seen at the target's distance over the view's height. */
    private void pan(TouchSample sample) {
        // The height is read before queueing, so the runnable uses the view's height at the time
        // of the gesture.
        int height = getSurfaceViewHeight();
        queueEvent(() -> {
            Camera camera = this.viewScene.renderer.camera;
            // Example: with the eye 10 units from the target along z on a 1000-pixel view, each
            // pixel is worth 0.02 * TOP / NEAR. The x delta is negated so the content follows the
            // finger.
            float unit = 2.0f * Frustum.TOP * (camera.position[2] - camera.target[2]) / (Frustum.NEAR * height);
            this.viewScene.translateCamera(-sample.deltaX * unit, sample.deltaY * unit);
        });
    }
}
