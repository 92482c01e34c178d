/*
 * Fills the light slot of a scene with a provider that builds no renderable node.
 */
package lighting;

import app.gl.mesh.Renderable;
import app.scene.NodeProvider;

/**
 * The light slot's node. The light follows the camera (the renderer sets its direction each
 * frame), so there is nothing to draw.
 */
public final class LightNode implements NodeProvider {
    @Override
    public Renderable buildNode() {
        // A null node leaves the slot with nothing to draw.
        return null;
    }
}
