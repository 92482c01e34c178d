/*
 * Scene that holds three WebBridge controllers, one each for the model, the camera and the light.
 * Their providers are a ModelProvider, a CameraProvider and ViewabilityUtils, which returns a new
 * LightNode. SceneRenderer.createScene fills in each controller's messenger. releaseResources
 * clears all three.
 */
package app.scene.render;

import app.scene.WebBridge;
import base.CameraProvider;
import nodes.ModelProvider;
import util.ClassInitRegistry;
import request.RenderScene;

public final class SceneController extends RenderScene {
    public final WebBridge cameraController;
    public final WebBridge lightController;
    public final WebBridge modelController;

    static {
        // Runs once, when the class is initialised.
        ClassInitRegistry.register(SceneController.class);
    }

    public SceneController() {
        this.modelController = new WebBridge(new ModelProvider());
        this.cameraController = new WebBridge(new CameraProvider());
        this.lightController = new WebBridge(new ViewabilityUtils());
    }

    @Override
    public final void releaseResources() {
        this.modelController.clear();
        this.cameraController.clear();
        this.lightController.clear();
    }
}
