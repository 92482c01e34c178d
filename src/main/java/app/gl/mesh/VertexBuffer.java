package app.gl.mesh;

import util.ClassInitRegistry;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** A buffer that contains vertex data. */
public final class VertexBuffer {

  public final int componentCount;
  public final ByteBuffer data;
  public final int stride;
  public final int vertexCount;

  static {
    ClassInitRegistry.register(VertexBuffer.class);
  }

  public VertexBuffer(FloatBuffer data) {

    // Every vertex is always three floats (x, y, z), so the stride is 12 bytes.
    this.componentCount = 3;

    // Floats that don't fill a whole vertex are dropped; 10 floats gives 3 vertices.
    this.vertexCount = data.remaining() / this.componentCount;
    this.stride = this.componentCount * Float.BYTES;

    // For example, 9 floats need 36 bytes.
    int desiredRemaining = data.remaining() * Float.BYTES;

    final ByteBuffer d = ByteBuffer.allocateDirect(desiredRemaining);
    // The order must be set before asFloatBuffer(), which fixes the order at that point.
    d.order(ByteOrder.nativeOrder());
    FloatBuffer floatView = d.asFloatBuffer();
    // This moves the source's position to its limit.
    floatView.put(data);
    ((Buffer) floatView).flip();

    // Match the byte limit to the floats that were written.
    if (d.limit() != desiredRemaining) { ((Buffer) d).limit(desiredRemaining); }

    // Ensure we're starting from a consistent position.
    if (d.position() != 0) { ((Buffer) d).position(0); }

    this.data = d;
  }

  /** Wraps the given buffer in a vertex buffer. */
  public VertexBuffer(ByteBuffer data) {

    this.componentCount = 3;

    // For example, 36 bytes gives 3 vertices.
    this.vertexCount = data.remaining() / (Float.BYTES * componentCount);
    this.stride = Float.BYTES * this.componentCount; 

    // A direct buffer is kept as given, with no copy and no change to its position or order.
    ByteBuffer d = data;
    if (! data.isDirect()) {
      d = ByteBuffer.allocateDirect(data.remaining());
      d.order(ByteOrder.nativeOrder());
      // A heap buffer is copied into direct memory, because the attribute pointer call takes
      // direct buffers.
      d.put(data);
      ((Buffer) d).flip();
    }
  
    this.data = d;
  }

  /** 
   * Bind this buffer for use as a vertex attribute. 
   */
  public final void bindAttribute(int type) {
    GLES20.glVertexAttribPointer(type, this.componentCount, GLES20.GL_FLOAT, false, this.stride, this.data);
  }
}
