/*
 * Concrete shader program with one lazily created instance per thread, reached through
 * instance.get().
 */
package app.gl.mesh;

import util.ClassInitRegistry;

public final class SharedProgram extends ShaderProgram {

  static {
    ClassInitRegistry.register(SharedProgram.class);
  }

  public static final ThreadLocal<SharedProgram> instance = new ThreadLocal<SharedProgram>() { 
    @Override public final SharedProgram initialValue() { return new SharedProgram(); }
  };
}
