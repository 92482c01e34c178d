/*
 * OpenGL ES 2 renderer behind ViewScene. initialize sets GL state and builds the camera, and
 * resize builds the projection matrix. createScene wires the three controllers, and onSetup fits
 * the camera to the board through updateCamera. drawFrame derives the view and view-projection
 * matrices from the camera each frame. It then draws the model and camera-controller renderables
 * and a cross at the camera target. drawFrame needs the camera from initialize and the projection
 * from resize. viewProjector stays null until the first frame, and ViewScene.translateCamera reads
 * it.
 */
package app.scene.render;

import app.gl.mesh.ArrayMeshImpl;
import app.gl.mesh.Renderable;
import app.gl.mesh.SharedProgram;
import app.gl.mesh.VertexBuffer;
import app.scene.ModelListener;
import app.scene.NodeProvider;
import app.scene.ObjectProvider;
import app.scene.SceneEditor;
import app.scene.TransformableNode;
import app.scene.WebBridge;
import board.Board;
import board.Volume;
import display.Viewport;
import geometry.Bounds;
import pool.ObjectPool;
import projection.ViewProjector;
import util.ClassInitRegistry;
import request.RenderScene;
import viewing.Camera;
import camera.ViewDirection;
import viewing.Frustum;
import viewing.ScreenSize;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

public final class SceneRenderer extends app.scene.SceneRenderer<ViewScene, RenderScene> {
    public Camera camera;
    /**
     * Line width used while this renderer's frame is drawn. drawFrame resets the width to 1 at the
     * end.
     */
    public final int lineWidth;
    /**
     * Despite its name, this holds the camera's view matrix. drawFrame rewrites it each frame.
     */
    public final float[] modelMatrix;
    public final float[] projectionMatrix;
    public ViewProjector viewProjector;
    public final float[] viewProjectionMatrix;
    public Viewport viewport;

    static {
        ClassInitRegistry.register(SceneRenderer.class);
    }

    public SceneRenderer(ViewScene viewScene, int i) {
        super(viewScene);
        // All three are 4x4 matrices in the 16-float layout that android.opengl.Matrix uses.
        this.modelMatrix = new float[16];
        this.projectionMatrix = new float[16];
        this.viewProjectionMatrix = new float[16];
        this.camera = null;
        this.viewProjector = null;
        this.viewport = null;
        this.lineWidth = i;
    }

    @Override
    public final void onSetup() {
        updateCamera();
    }

    @Override
    public final RenderScene createScene() {
        SceneController sceneController = new SceneController();
        WebBridge modelController = sceneController.modelController;
        // Each messenger is the object its provider returns. The model and camera controllers are
        // rebuilt after that, but the light controller is not.
        modelController.messenger = ((ObjectProvider) modelController.contract).get();
        modelController.rebuild();
        WebBridge cameraController = sceneController.cameraController;
        cameraController.messenger = ((ObjectProvider) cameraController.contract).get();
        cameraController.rebuild();
        WebBridge lightController = sceneController.lightController;
        lightController.messenger = ((ObjectProvider) lightController.contract).get();
        // The agent's listener is registered on the camera controller's SceneEditor, so its model
        // events reach the agent. Nothing is registered when that messenger is null.
        ModelListener modelListener = this.agent.listener;
        NodeProvider node = (NodeProvider) cameraController.messenger;
        if (node != null) {
            ((SceneEditor) node).listeners.items.add(modelListener);
        }
        return sceneController;
    }

    @Override
    public final void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The camera writes its view matrix, and a new ViewProjector is built from it every frame.
        this.camera.writeMatrix(this.modelMatrix);
        this.viewProjector = new ViewProjector(this.modelMatrix);
        // View-projection = projection × view, so the view transform is applied to vertices first.
        Matrix.multiplyMM(this.viewProjectionMatrix, 0, this.projectionMatrix, 0, this.modelMatrix, 0);
        float[] fArr = new float[4];
        float sqrt = (float) Math.sqrt(3.0d);
        float component = 1.0f / sqrt;
        // Unit light direction, transformed into view space
        float[] fArr2 = {-1.0f / sqrt, component, component, 0.0f};
        this.viewProjector.transformVector(fArr2, fArr);
        // LEQUAL and the configured line width apply to everything drawn in this frame. Both are
        // reset to GL_LESS and width 1 at the end.
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        GLES20.glLineWidth(this.lineWidth);
        SceneController sceneController = (SceneController) getScene();
        Renderable node = (Renderable) sceneController.modelController.target;
        float[] fArr3 = this.viewProjectionMatrix;
        // A controller with no target is skipped.
        if (node != null) {
            node.draw(fArr3, fArr, this.modelMatrix);
        }
        Renderable node2 = (Renderable) sceneController.cameraController.target;
        if (node2 != null) {
            node2.draw(fArr3, fArr, this.modelMatrix);
        }
        // Small cross marking the camera target
        float[] fArr5 = this.camera.target;
        float f = fArr5[0];
        float f2 = fArr5[1];
        float f3 = fArr5[2];
        // Two segments, each 0.5 long, cross at the target along x and z. For a target of (0, 0,
        // -1), x runs from -0.25 to 0.25 and z from -1.25 to -0.75.
        float[] fArr6 = {f - 0.25f, f2, f3, 0.25f + f, f2, f3, f, f2, f3 - 0.25f, f, f2, f3 + 0.25f};
        float[] fArr7 = {1.0f, 0.0f, 1.0f};
        FloatBuffer wrap = FloatBuffer.wrap(fArr6);
        VertexBuffer vertexBuffer = new VertexBuffer(wrap);
        // A new vertex buffer and mesh are created for the cross every frame.
        new ArrayMeshImpl(SharedProgram.instance.get(), 1, vertexBuffer, vertexBuffer.vertexCount, fArr7, 1.0f).render(fArr3);
        GLES20.glLineWidth(1.0f);
        GLES20.glDepthFunc(GLES20.GL_LESS);
    }

    @Override
    public final void resize(int width, int height) {
        // The viewport covers the whole surface. Left and right come from a frustum built on the
        // screen size, bottom and top are fixed at -1 and 1, near is 3 and far is 300, so geometry
        // closer than 3 is clipped.
        GLES20.glViewport(0, 0, width, height);
        ScreenSize screenSize = new ScreenSize(width, height);
        Frustum frustum = new Frustum(screenSize);
        Viewport viewport = new Viewport(frustum);
        Matrix.frustumM(this.projectionMatrix, 0, frustum.left, frustum.right, -1.0f, 1.0f, 3.0f, 300.0f);
        this.viewport = viewport;
    }

    @Override
    public final void initialize() {
        // Back faces are culled and depth testing is on. The clear colour is opaque black.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Camera camera = new Camera();
        float[] fArr = camera.position;
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        fArr[2] = 5.0f;
        float[] fArr2 = camera.target;
        fArr2[0] = 0.0f;
        fArr2[1] = 0.0f;
        fArr2[2] = -1.0f;
        camera.rotation = 0.0f;
        // This clamps 0 into the range [-90, 90]: max(0, -90) = 0, then min(0, 90) = 0, so tilt is
        // 0.
        camera.tilt = Math.min(Math.max(0.0f, -90.0f), 90.0f);
        camera.lookFrom(ViewDirection.ISOMETRIC);
        this.camera = camera;
    }

    /**
     * Frames the board. Its bounds are halved, with z flipped. The camera sits above the centre,
     * at a height that grows with the bounds' diagonal, and aims at the centre. The model is
     * offset to the bounds' base and scaled to its size. Without a board, the bounds come from an
     * empty builder.
     */
    public final void updateCamera() {
        SceneController sceneController = (SceneController) getScene();
        Bounds.Builder builder = new Bounds.SimpleBuilder();
        NodeProvider node = (NodeProvider) sceneController.cameraController.messenger;
        if (node != null) {
            ObjectPool model = ((SceneEditor) node).model;
            if (model != null) {
                Volume volume = (Board) model.value;
                // Board min (0, 0, 0) and max (8, 6, 0) give bounds (0, 0, 0) to (4, 3, 0), so the
                // size is (4, 3, 0) and the centre is (2, 1.5, 0).
                builder = builder.include(volume.getMinX() * 0.5f, volume.getMinY() * 0.5f, volume.getMinZ() * -0.5f).include(volume.getMaxX() * 0.5f, volume.getMaxY() * 0.5f, volume.getMaxZ() * -0.5f);
            }
        }
        Bounds build = builder.build();
        float[] centre = build.centre();
        float[] size = build.size();
        float length = Matrix.length(size[0], size[1], size[2]);
        // For size (4,3,0) the length is 5. With centre z 0 the result is max(2.5 + 0 + 3, 5) + 10 =
        // 15.5.
        float[] eye = {centre[0], centre[1], Math.max((length * 0.5f) + centre[2] + 3.0f, 5.0f) + 10.0f};
        float[] target = {centre[0], centre[1], centre[2]};
        // Eye and target have already copied the centre, so only the model offset uses the lower
        // y. In the example above, the centre y of 1.5 becomes 0.
        centre[1] = build.minValues[1];
        // Each scale axis is at least 1, so a flat board with size 0 on one axis scales that axis
        // by 1.
        float[] scale = {Math.max(size[0], 1.0f), Math.max(size[1], 1.0f), Math.max(size[2], 1.0f)};
        Camera camera = this.camera;
        camera.getClass();
        camera.position[0] = eye[0];
        camera.position[1] = eye[1];
        camera.position[2] = eye[2];
        camera.target[0] = target[0];
        camera.target[1] = target[1];
        camera.target[2] = target[2];
        WebBridge modelController = sceneController.modelController;
        NodeProvider node2 = (NodeProvider) modelController.messenger;
        if (node2 != null) {
            TransformableNode transformableNode = (TransformableNode) node2;
            transformableNode.setOffset(centre);
            transformableNode.setScale(scale);
        }
        // The model controller is rebuilt even when it has no node to transform.
        modelController.rebuild();
    }
}
