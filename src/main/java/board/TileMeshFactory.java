/*
 * Hands out a tile sink with room for the given number of tiles.
 */
package board;

/**
 * Creates mesh builders with room for a number of tiles.
 */
public interface TileMeshFactory {
    TileMeshSink createMesh(int capacity);
}
