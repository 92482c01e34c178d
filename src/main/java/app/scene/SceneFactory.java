/*
 * Builds the scene as one composite of a grid mesh, a floor node and a wireframe box, all taken
 * from the Board in model. It returns null while no model is set. Board cell extents become box
 * bounds by halving and negating z, the mapping SceneEditor.onTap reverses by doubling and
 * negating z.
 */
package app.scene;

import board.Board;
import board.BoardMesh;
import board.BoardView;
import composite.CompositeRenderable;
import geometry.BoxBounds;
import app.gl.mesh.Renderable;

public class SceneFactory extends SceneFactoryBase
{
        public SceneFactory()
        {
        }

        /**
         * The argument is ignored; the base always gets 0.
         */
        public SceneFactory(int unused)
        {
                super(0);
        }

        @Override
        public final Renderable buildScene()
        {
                if (model == null)
                {
                    return null;
                }
                                
            BoxBounds.Builder builder = new BoxBounds.MutableBuilder();
			
			if(model!=null){
                BoardView board = (Board) model.value;
                // Example: a board with x from 0 to 8 and z from 0 to 4 gives box corners x 0 and
                // 4, z 0 and -2.
                builder = builder
                        .extend(
                                + board.getMinX() * 0.5f,
                                + board.getMinY() * 0.5f,
                                - board.getMinZ() * 0.5f)
                        .extend(
                                + board.getMaxX() * 0.5f,
                                + board.getMaxY() * 0.5f,
                                - board.getMaxZ() * 0.5f);
				}
			
            BoxBounds bounds = builder.build();
			
				BoardMesh grid = createGrid();
				
				// The floor node can be null, which the composite receives as it is.
				FloorFactory floor = new FloorFactory();
                floor.model = model;
                
				CubeFactory cube = new CubeFactory();
				cube.bounds = bounds;
			
            return new CompositeRenderable(new Renderable[] {grid, floor.buildNode(), cube.buildNode()});
        }
}
