package app.scene;

import app.gl.mesh.Renderable;

/**
 * Builds a renderable node. The result may be null, as FloorFactory returns without a model.
 */
public interface NodeProvider
{
	Renderable buildNode();
}
