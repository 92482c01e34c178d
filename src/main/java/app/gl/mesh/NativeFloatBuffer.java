package app.gl.mesh;

import util.ClassInitRegistry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A wrapper for a direct ByteBuffer and a corresponding Java FloatBuffer view. The ByteBuffer uses
 * the native byte order so that it can be handed to native graphics calls.
 */
public final class NativeFloatBuffer {
  /**
   * Byte offset that flip() resets the byte buffer's position to.
   */
  public static final int BASE_OFFSET = 0;
  public final ByteBuffer buffer;
  public final FloatBuffer floats;

  static {
    ClassInitRegistry.register(NativeFloatBuffer.class);
  }

  /**
   * The float view takes the byte buffer's order when it is created, so set the order before
   * calling this.
   */
  public NativeFloatBuffer(ByteBuffer buffer) {
    this.buffer = buffer;
    floats = buffer.asFloatBuffer();
  }

  /** Allocates a new {@code NativeFloatBuffer} with the given {@code size}. */
  public static NativeFloatBuffer allocate(int size) {
    // size counts floats, not bytes; for example, 10 floats need 40 bytes.
    int numBytes = Float.BYTES * size;
    ByteBuffer buffer = ByteBuffer.allocateDirect(numBytes);
    buffer.order(ByteOrder.nativeOrder());
    return new NativeFloatBuffer(buffer);
  }

  public final void flip() { 
    ((Buffer) floats).flip();
    // The float limit is converted to bytes; for example, 6 floats written gives a byte limit of
    // 24.
    int byteLimit = Float.BYTES * floats.limit();
    if (buffer.limit() != byteLimit) { ((Buffer) buffer).limit(byteLimit); }
    // Float puts never move the byte buffer's position.
    if (buffer.position() != BASE_OFFSET) { ((Buffer) buffer).position(BASE_OFFSET); }
  }

  public final void put(float[] values) { floats.put(values); }
}
