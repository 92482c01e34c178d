/*
 * Concrete line mesh that binds its vertex buffer to the position attribute of the program's
 * per-thread handles.
 */
package app.gl.mesh;

import util.ClassInitRegistry;

import java.nio.ShortBuffer;

/** A mesh of indexed line segments. */
public final class IndexedMesh extends ElementMesh<SharedProgram> {

  public static final int DEFAULT_OFFSET = 0;

  static {
    ClassInitRegistry.register(IndexedMesh.class);
  }

  public IndexedMesh(SharedProgram localProgram, VertexBuffer vertices, ShortBuffer indices, int indexCount, float[] color) {
    super(localProgram, vertices, indices, indexCount, color);
  }

  @Override 
    public final void bindVertices(VertexBuffer vertices) {
      vertices.bindAttribute(program.handles.positionLocation);
    }

  /**
   * release does nothing; this class creates and deletes no GL object.
   */
  @Override
  public final void release() { return; }
}
