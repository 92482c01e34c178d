/*
 * Carries touches from the UI thread to the GL thread. onTouch copies the tap's coordinates and
 * queues dispatch. dispatch reaches the scene's editor through the renderer's scene and its camera
 * controller. When the editor reports a change, dispatch calls rebuild on that controller and asks
 * the view for a new frame.
 */
package screen;

import android.view.MotionEvent;

import app.scene.SceneEditor;
import app.scene.TouchListener;
import app.scene.WebBridge;
import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.SceneController;
import app.scene.render.SceneRenderer;
import request.RenderScene;

/**
 * Hands a tap to the scene's editor on the GL thread, then redraws the board if it changed.
 */
public final class TapDispatcher implements TouchListener {
    public final WorkspaceSurfaceView session;

    public TapDispatcher(WorkspaceSurfaceView session) {
        this.session = session;
    }

    @Override
    public final void onTouch(MotionEvent touched) {
        // The coordinates are read now because the MotionEvent may be recycled once the touch
        // callback returns, before the queued task runs.
        final float x = touched.getX();
        final float y = touched.getY();
        this.session.queueEvent(() -> dispatch(x, y));
    }

    /** On the GL thread; does nothing before the scene has an editor with a board. */
    public final void dispatch(float x, float y) {
        SceneRenderer renderer = this.session.viewScene.renderer;
        RenderScene scene = renderer.scene;
        if (scene == null) {
            return;
        }
        // The scene must be a SceneController, and its messenger is cast to SceneEditor.
        WebBridge cameraController = ((SceneController) scene).cameraController;
        SceneEditor editor = (SceneEditor) cameraController.messenger;
        if (editor == null || editor.model == null) {
            return;
        }
        if (editor.onTap(renderer.camera, renderer.viewport, x, y)) {
            cameraController.rebuild();
            this.session.viewScene.requestRender();
        }
    }
}
