/*
 * Draws the selected item's board in the work list preview using GLES20. initialize creates the
 * camera. resize builds the projection, and createScene wires the scene's board slot to its node
 * provider. showBoard is queued by the agent; it fills that slot with the board, rebuilds its node
 * and moves the camera so the board's box fits. drawFrame then draws the slot's node from the
 * camera with a fixed view-space light.
 */
package listing;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gl.mesh.Renderable;
import app.scene.NodeProvider;
import app.scene.ObjectProvider;
import app.scene.SceneEditor;
import app.scene.SceneRenderer;
import app.scene.WebBridge;
import app.scene.render.SceneController;
import board.Board;
import camera.ViewDirection;
import geometry.Bounds;
import pool.ObjectPool;
import projection.ViewProjector;
import viewing.Camera;
import viewing.Frustum;
import viewing.ScreenSize;

/**
 * Draws the preview: the board (cubes, floor and box) seen from the isometric direction, the camera
 * fitted around it. Only the scene's board slot is used.
 */
public final class PreviewRenderer extends SceneRenderer<PreviewAgent, SceneController> {
    public Camera camera;
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewProjectionMatrix = new float[16];

    public PreviewRenderer(PreviewAgent agent) {
        super(agent);
    }

    @Override
    public void initialize() {
        // The camera is created here, so showBoard and drawFrame always find it once the renderer
        // is initialized.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        camera = new Camera();
        camera.lookFrom(ViewDirection.ISOMETRIC);
    }

    @Override
    public void resize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        Frustum frustum = new Frustum(new ScreenSize(width, height));
        // Left and right come from the screen's aspect through Frustum, while top and near are
        // fixed; the far plane is 300 units.
        Matrix.frustumM(projectionMatrix, 0, frustum.left, frustum.right, -Frustum.TOP, Frustum.TOP, Frustum.NEAR, 300.0f);
    }

    @Override
    public SceneController createScene() {
        SceneController scene = new SceneController();
        WebBridge boardSlot = scene.cameraController;
        // The slot held in cameraController serves as the board slot. Its messenger is set to the
        // node provider its contract yields, and showBoard fills that provider's model later.
        boardSlot.messenger = (NodeProvider) ((ObjectProvider) boardSlot.contract).get();
        return scene;
    }

    /** On the GL thread. Without a scene yet it does nothing: the agent hands the board over again. */
    public void showBoard(Board board) {
        SceneController scene = this.scene;
        // Without a scene the board is dropped here; the agent hands it over again once the scene
        // exists.
        if (scene == null) {
            return;
        }
        WebBridge boardSlot = scene.cameraController;
        ((SceneEditor) boardSlot.messenger).model = new ObjectPool(board);
        // Rebuilds the slot's node from the new model before the camera is moved.
        boardSlot.rebuild();
        // Cells are half a unit and z is negated, as the scene draws them.
        Bounds bounds = new Bounds.SimpleBuilder()
                .include(board.getMinX() * 0.5f, board.getMinY() * 0.5f, board.getMinZ() * -0.5f)
                .include(board.getMaxX() * 0.5f, board.getMaxY() * 0.5f, board.getMaxZ() * -0.5f)
                .build();
        // For a board with min (0, 0, 0) and max (10, 4, 6), the box spans x 0..5, y 0..2 and z
        // 0..-3, so its size is (5, 2, 3).
        float[] centre = bounds.centre();
        float[] size = bounds.size();
        // The view's half height is a third of the distance: twice the diagonal keeps the board inside.
        float distance = 2.0f * Matrix.length(size[0], size[1], size[2]) + Frustum.NEAR;
        System.arraycopy(centre, 0, camera.target, 0, 3);
        camera.position[0] = centre[0];
        camera.position[1] = centre[1];
        // The camera is placed straight along +z from the centre, with the target at the centre.
        camera.position[2] = centre[2] + distance;
        // Asks for a frame, so the new board is drawn even when no other render is due.
        agent.requestRender();
    }

    @Override
    public void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The view matrix is rewritten from the camera every frame, so camera changes made by
        // showBoard take effect on the next draw.
        camera.writeMatrix(viewMatrix);
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        // A unit light direction from the left, above and in front, in view space.
        float component = (float) (1.0 / Math.sqrt(3.0));
        float[] light = new float[4];
        // A w of 0 transforms the light as a direction, without translation.
        new ViewProjector(viewMatrix).transformVector(new float[] {-component, component, component, 0.0f}, light);
        Renderable node = (Renderable) getScene().cameraController.target;
        // Before any board is shown the slot has no node, and the frame stays cleared.
        if (node != null) {
            node.draw(viewProjectionMatrix, light, viewMatrix);
        }
    }
}
