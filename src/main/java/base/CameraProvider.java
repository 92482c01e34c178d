/*
 * Factory that returns a new SceneEditor on every call to get.
 */
package base;

import app.scene.ObjectProvider;
import app.scene.SceneEditor;

/**
 * Supplies the camera slot's node: the editor that holds the board and the tool.
 */
public final class CameraProvider implements ObjectProvider<SceneEditor> {
    @Override
    public SceneEditor get() {
        return new SceneEditor();
    }
}
