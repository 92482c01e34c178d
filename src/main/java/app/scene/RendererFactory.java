/*
 * Supplies the board package with concrete types: TileMeshBuilder sinks of a requested capacity,
 * and Board layers built from bounds and a cell index map.
 */
package app.scene;

import board.Board;
import board.TileMeshBuilder;
import board.TileMeshFactory;
import board.TileMeshSink;
import app.voxel2.VoxelBounds;

import java.util.HashMap;

public final class RendererFactory implements TileMeshFactory 
{
	/** Returns a new mesh builder for the requested capacity. */
	@Override
	public TileMeshSink createMesh(int capacity) {
		return new TileMeshBuilder(capacity);
	}

	public Board createLayer(VoxelBounds bounds, HashMap indicies){
		return new Board(bounds, indicies);
	}
	
}
