/*
 * Builds the floor node from the board held in model. It lays one white tile on every X/Z cell of
 * the footprint at the board's lowest Y and packs them into a BoardMesh. The mesh is wrapped in a
 * ConditionalNode that draws it only while the camera sees its top face. Returns null until model
 * is set.
 */
package app.scene;

import board.Board;
import board.BoardMesh;
import board.TileMeshBuilder;
import board.TileMeshOwner;
import pool.ObjectPool;
import app.gl.mesh.Renderable;

import android.opengl.Matrix;

/**
 * Builds a flat white tile layer over the board footprint at its lowest level. It is drawn only
 * when it faces the viewer.
 */
public final class FloorFactory implements NodeProvider
{
	public ObjectPool model;
	
	@Override
    public final Renderable buildNode()
    {
		if(model == null)
			{
		// Callers get no node while model is unset, so they have to handle a null result.
		return null;
		}
		
			float color[] = {
		1.0f, 1.0f, 1.0f};
		
    
        int minX = ((Board) model.value).getMinX();
        int minZ = ((Board) model.value).getMinZ();
        int maxX = ((Board) model.value).getMaxX();
        int maxZ = ((Board) model.value).getMaxZ();
        
		int layerCount = ((Board) model.value).getLayerCount();
		int cellsPerLayer = ((Board) model.value).getCellsPerLayer();
	
		// Sized for all layers even though only one layer is filled.
		int capacity = layerCount * cellsPerLayer;
		
		TileMeshOwner owner = new TileMeshOwner();
		TileMeshBuilder builder = new TileMeshBuilder(capacity, owner);
		owner.attach(builder);
		
		int level = ((Board) model.value).getMinY();
	
		// Max bounds are exclusive, and y walks Z. For example, X 0..4 and Z 0..3 give 12 tiles.
		for(int x = minX;x<maxX;++x){
		for(int y = minZ;y<maxZ;++y){
		builder.addTile(x, level, y, color);
		}
		}
		
		BoardMesh mesh = builder.build();
		
		// The threshold is halved, matching the scale of the scene bounds.
		return new ConditionalNode(mesh, level * 0.5f);
    }
	
	
	
	public static final class ConditionalNode implements Renderable {
	
	public final Renderable node;
	
	public final float threshold;

	public ConditionalNode(BoardMesh mesh, float level)
	{
	this.node = mesh;
	threshold = level;
	}
	
	@Override
	public final void release()
	{
	// Releasing the wrapper releases the mesh it holds.
	node.release();
	}

	@Override
	public final void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix)
	{
	// The plane point and normal are transformed by mvMatrix only. The sign of ray dot normal decides
	// visibility.
	float[] position = {0.0f, threshold, 0.0f, 1.0f};
		
	float[] center = new float[4];

	// Example: if mvMatrix maps the plane point to eye space (0, -5, -10) and leaves the normal at
	// (0, 1, 0), the ray is (0, 5, 10) and the dot product is 5, so the floor is drawn. With the
	// camera below the plane, the product turns negative and drawing is skipped.
	Matrix.multiplyMV(center, 0, mvMatrix, 0, position, 0);

	float[] ray = new float[]{-center[0], -center[1], -center[2]};
	// Because w is 0, the translation in mvMatrix does not move the normal; only its rotation and
	// scale act on it.
	float[] normal = new float[] { 0.0f, 1.0f, 0.0f, 0.0f };
	float[] result = new float[normal.length];
	Matrix.multiplyMV(result, 0, mvMatrix, 0, normal, 0);

	float angle = ray[0] * result[0] +
					ray[1] * result[1] +
					ray[2] * result[2];

		// draw only when the plane faces the viewer
		if(angle>=0)
		{
		node.draw(mvpMatrix, lightDirection, mvMatrix);
		}
	
	}

	}
	
}
