/*
 * Wraps the instanced cube renderer that TileMeshBuilder makes, giving a board its own mesh type;
 * draw and release pass straight through to it.
 */
package board;

import app.gl.mesh.Renderable;

/**
 * The tiles of a board drawn as lit, instanced cubes.
 */
public final class BoardMesh implements Renderable {
    public final Renderable cubes;

    public BoardMesh(Renderable cubes) {
        this.cubes = cubes;
    }

    @Override
    public void release() {
        cubes.release();
    }

    @Override
    public void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix) {
        cubes.draw(mvpMatrix, lightDirection, mvMatrix);
    }
}
