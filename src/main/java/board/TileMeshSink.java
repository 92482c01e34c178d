/*
 * Takes tiles one at a time, then turns all of them into a single board mesh.
 */
package board;

/**
 * Collects tiles and builds them into one mesh.
 */
public interface TileMeshSink {
    /** Adds a tile at cell (x, y, z) with the colour rgb (three floats, 0 to 1). */
    void addTile(int x, int y, int z, float[] rgb);

    BoardMesh build();
}
