/*
 * Collects tiles into per-instance offset and colour arrays, then builds one cube's vertices and
 * normals and hands everything to an instanced diffuse renderer. Every addTile call must come
 * before build, because build wraps only the first count entries of the arrays. The cube geometry
 * is shared by all tiles; each tile contributes only its offset and colour.
 */
package board;

import app.gl.mesh.VertexBuffer;
import app.gl.mesh2.DiffuseMeshRenderer;
import app.gl.mesh2.LitProgramHolder;

import java.nio.FloatBuffer;

/**
 * Builds a board mesh: one cube per tile. A cell (x, y, z) is the cube from (x, y, -z) * 0.5 to
 * (x + 1, y + 1, -z - 1) * 0.5, so z runs away from the viewer.
 */
public final class TileMeshBuilder implements TileMeshSink {

    /** The four corners of each face of the cube [0, 1] x [0, 1] x [-1, 0], counter-clockwise from outside. */
    private static final float[][] FACES = {
        {1, 0, 0, 1, 0, -1, 1, 1, -1, 1, 1, 0},
        {0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, -1},
        {0, 1, 0, 1, 1, 0, 1, 1, -1, 0, 1, -1},
        {0, 0, -1, 1, 0, -1, 1, 0, 0, 0, 0, 0},
        {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0},
        {1, 0, -1, 0, 0, -1, 0, 1, -1, 1, 1, -1},
    };
    /**
     * One outward normal per face, in the same order as FACES.
     */
    private static final float[][] NORMALS = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    /**
     * Splits each four-corner face into the triangles (0, 1, 2) and (0, 2, 3).
     */
    private static final int[] TRIANGLES = {0, 1, 2, 0, 2, 3};
    private static final float CELL_SIZE = 0.5f;

    public final TileMeshOwner owner;
    /**
     * Three floats per tile, giving the cube's offset; sized capacity * 3, so adding more than
     * capacity tiles throws ArrayIndexOutOfBoundsException.
     */
    public final float[] offsets;
    public final float[] colors;
    /**
     * Tiles added so far; this is also the instance count given to the renderer.
     */
    public int count;

    public TileMeshBuilder(int capacity) {
        this(capacity, null);
    }

    public TileMeshBuilder(int capacity, TileMeshOwner owner) {
        this.owner = owner;
        this.offsets = new float[capacity * 3];
        this.colors = new float[capacity * 3];
    }

    @Override
    public void addTile(int x, int y, int z, float[] rgb) {
        // Example: tile (2, 1, 3) gets the offset (1.0, 0.5, -1.5).
        int at = count * 3;
        offsets[at] = x * CELL_SIZE;
        offsets[at + 1] = y * CELL_SIZE;
        offsets[at + 2] = -z * CELL_SIZE;
        // Copies only the first three entries, so rgb must hold at least three.
        System.arraycopy(rgb, 0, colors, at, 3);
        count++;
    }

    /** Builds the mesh; its program is made in the calling thread's GL context. */
    @Override
    public BoardMesh build() {
        // 6 faces x 6 corners x 3 floats gives 108 floats, which is 36 vertices.
        float[] vertices = new float[FACES.length * TRIANGLES.length * 3];
        float[] normals = new float[vertices.length];
        int at = 0;
        for (int face = 0; face < FACES.length; face++) {
            for (int corner : TRIANGLES) {
                for (int i = 0; i < 3; i++) {
                    vertices[at] = FACES[face][corner * 3 + i] * CELL_SIZE;
                    // Every vertex of a face repeats that face's normal, so each face is lit
                    // evenly.
                    normals[at++] = NORMALS[face][i];
                }
            }
        }
        // Colours and offsets are wrapped only up to count * 3, so unused capacity is never drawn;
        // the last argument is the instance count.
        DiffuseMeshRenderer cubes = new DiffuseMeshRenderer(LitProgramHolder.threadLocalInstance.get(),
                new VertexBuffer(FloatBuffer.wrap(vertices)), vertices.length / 3,
                new VertexBuffer(FloatBuffer.wrap(colors, 0, count * 3)),
                new VertexBuffer(FloatBuffer.wrap(normals)),
                new VertexBuffer(FloatBuffer.wrap(offsets, 0, count * 3)), count);
        return new BoardMesh(cubes);
    }
}
