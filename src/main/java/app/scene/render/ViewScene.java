/*
 * RenderAgent that joins a surface view, a SceneRenderer and a RenderTarget. The renderer and
 * target are built or stored in the constructor, and createRenderer and createSceneHandle return
 * them. The listener does not act on model events where they arrive. It posts them to the agent's
 * handler: a selection becomes a PostedAction and a model change becomes a LayerUpdateRunnable, so
 * that work runs on the handler's thread. translateCamera pans the camera with the projector from
 * the last drawn frame, then asks for a new frame.
 */
package app.scene.render;

import app.scene.ModelListener;
import app.scene.PostedAction;
import app.scene.RenderAgent;
import app.scene.Scene;
import app.scene.SceneSurfaceView;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import board.TilePlacement;
import projection.ViewProjector;
import viewing.Camera;

import android.opengl.Matrix;

public final class ViewScene extends RenderAgent {
    public final SceneRenderer renderer;
    public final RenderTarget sceneView;
    public final ModelListener listener = new ModelListener() {
        @Override
        public final void onItemSelected(VoxelCoordinate voxelCoordinate, CoordinateKey coordinateKey) {
            ViewScene.this.handler.post(new PostedAction(ViewScene.this, voxelCoordinate, coordinateKey));
        }

        @Override
        public final void onModelChanged(TilePlacement tilePlacement) {
            ViewScene viewScene = ViewScene.this;
            // The placement is handed over as it is, and the board is changed only when the
            // runnable runs.
            viewScene.handler.post(new LayerUpdateRunnable(viewScene, tilePlacement));
        }
    };

    @Override
    public final Scene createSceneHandle() {
        return this.sceneView;
    }

    @Override
    public final SceneRenderer createRenderer() {
        return this.renderer;
    }

    /**
     * The int is passed to the renderer as its line width.
     */
    public ViewScene(SceneSurfaceView sceneSurfaceView, RenderTarget renderTarget, int i) {
        super(sceneSurfaceView);
        this.renderer = new SceneRenderer(this, i);
        this.sceneView = renderTarget;
    }

    /**
     * Precondition: at least one frame has been drawn, because viewProjector is set only in
     * drawFrame. Transforming both the offset point and the origin, then subtracting, gives the
     * pan step in the projector's space. That step is added to the target. The camera matrix times
     * the transformed origin is added to the position. Finally moveBy applies (f, f2, 0) and a
     * redraw is requested.
     */
    public final void translateCamera(float f, float f2) {
        Camera camera = this.renderer.camera;
        ViewProjector viewProjector = this.renderer.viewProjector;
        camera.getClass();
        float[] fArr = {f, f2, 0.0f, 1.0f};
        float[] fArr2 = new float[4];
        viewProjector.transformVector(fArr, fArr2);
        float[] fArr3 = {0.0f, 0.0f, 0.0f, 1.0f};
        float[] fArr4 = new float[4];
        viewProjector.transformVector(fArr3, fArr4);
        float f3 = fArr2[0] - fArr4[0];
        float f4 = fArr2[1] - fArr4[1];
        float f5 = fArr2[2] - fArr4[2];
        camera.target[0] = camera.target[0] + f3;
        camera.target[1] = camera.target[1] + f4;
        camera.target[2] = camera.target[2] + f5;
        float[] fArr5 = new float[16];
        camera.writeMatrix(fArr5);
        float[] fArr6 = new float[16];
        Matrix.invertM(fArr6, 0, fArr5, 0);
        float[] fArr7 = new float[4];
        Matrix.multiplyMV(fArr7, 0, fArr5, 0, fArr4, 0);
        camera.position[0] = camera.position[0] + fArr7[0];
        camera.position[1] = camera.position[1] + fArr7[1];
        camera.position[2] = camera.position[2] + fArr7[2];
        camera.moveBy(f, f2, 0.0f);
        requestRender();
    }
}
