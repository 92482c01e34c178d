package app.gl.mesh;

import util.ClassInitRegistry;

/** A mesh drawn from consecutive vertices with the given primitive mode. */
public final class ArrayMeshImpl extends ArrayMesh<SharedProgram> {

  public static final int DEFAULT_OFFSET = 0;

  static {
    ClassInitRegistry.register(ArrayMeshImpl.class);
  }

  public ArrayMeshImpl(SharedProgram program, int mode, VertexBuffer vertices, int count, float[] color, float pointSize) {
    super(program, mode, vertices, count, color, pointSize);
  }

  @Override 
    public final void bindVertices(VertexBuffer vertices) {
      // Binds to the position attribute of the per-thread program, as IndexedMesh does; the other
      // attributes stay disabled.
      vertices.bindAttribute(program.handles.positionLocation);
    }

  @Override
  public final void release() { 
    // Do nothing.  This class relies on the shader object that it references and does not own its
    // own GL resources.
  }
}
