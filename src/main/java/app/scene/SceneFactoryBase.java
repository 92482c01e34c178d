/*
 * Base for scene builders. setModel stores an ObjectPool whose value is a Board, buildNode
 * forwards to the subclass's buildScene, and createGrid turns the board's cells into a coloured
 * tile mesh. setModel must run before createGrid, which dereferences model.
 */
package app.scene;

import board.Board;
import board.BoardMesh;
import board.TileMeshSink;
import app.gl.mesh.Renderable;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import colors.ColorConverter;
import pool.ObjectPool;

import java.util.Map;

/**
 * Builds the scene of a model, a pool whose value is the board.
 */
public abstract class SceneFactoryBase implements NodeProvider
{
        public ObjectPool model;

        public SceneFactoryBase()
        {
        }

        public SceneFactoryBase(int unused)
        {
        }

        public abstract Renderable buildScene();

        public void setModel(ObjectPool model)
        {
                this.model = model;
        }

        @Override
        public final Renderable buildNode()
        {
                return buildScene();
        }

        /**
         * The board's tiles as cubes in their colours.
         */
        public final BoardMesh createGrid()
        {
                Board board = (Board) model.value;
                TileMeshSink sink = new RendererFactory().createMesh(board.cells.size());
                for (Map.Entry<VoxelCoordinate, CoordinateKey> cell : board.cells.entrySet())
                {
                        // Cells whose style is null are holes: they count toward the sink's
                        // capacity but add no tile.
                        if (cell.getValue().key == null)
                        {
                                continue;
                        }
                        VoxelCoordinate at = cell.getKey();
                        int argb = ColorConverter.toArgb(cell.getValue().key.argb());
                        // Alpha is dropped. For example, argb 0xFF3366CC gives red 0.2, green 0.4
                        // and blue 0.8.
                        sink.addTile(at.x, at.y, at.z, new float[] {
                                ((argb >> 16) & 0xff) / 255f, ((argb >> 8) & 0xff) / 255f, (argb & 0xff) / 255f});
                }
                return sink.build();
        }
}
