/*
 * A mutable holder for one TileMeshBuilder; attach replaces any earlier builder.
 */
package board;

/**
 * Holds the builder a mesh is being built with.
 */
public final class TileMeshOwner {
    public TileMeshBuilder builder;

    public void attach(TileMeshBuilder builder) {
        this.builder = builder;
    }
}
